/*
 * Callback contract that hands a CompanionsActivity instance to its implementer.
 */
package app.companions;

import com.zalririx.companions.ui.CompanionsActivity;

public interface CompanionsActivityCallback {
    void onCompanionsActivity(CompanionsActivity activity);
}
