/*
 * Declares a single inject method that takes a PromotionsFragment instance.
 */
package app.promotions;

import com.zalririx.promotion.ui.list.PromotionsFragment;

public interface PromotionsFragmentInjector {
    void inject(PromotionsFragment fragment);
}
