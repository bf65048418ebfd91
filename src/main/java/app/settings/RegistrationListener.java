/*
 * Declares a single callback that receives an AccountSettingsRegistrationActivity.
 */
package app.settings;

import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity;

public interface RegistrationListener {
    void onRegistrationRequested(AccountSettingsRegistrationActivity activity);
}
