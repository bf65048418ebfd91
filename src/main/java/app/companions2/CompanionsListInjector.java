/*
 * Contract with a single inject method that takes the companions list fragment.
 */
package app.companions2;

import com.zalririx.companions.ui.list.CompanionsListFragment;

public interface CompanionsListInjector {

    void inject(CompanionsListFragment fragment);
}
