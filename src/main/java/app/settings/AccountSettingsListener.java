/*
 * Declares a single callback that receives an AccountSettingsFragment.
 */
package app.settings;

import com.zalririx.androidkit.settings.account.AccountSettingsFragment;

public interface AccountSettingsListener {
    void onAccountSettings(AccountSettingsFragment fragment);
}
