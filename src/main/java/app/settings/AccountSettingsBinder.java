/*
 * Injects the AnalyticsEventSender into the fragment by writing its analyticsEventTracker field
 * directly, replacing any value it held; bind is static and needs no binder instance.
 */
package app.settings;

import analytics.AnalyticsEventSender;
import com.zalririx.androidkit.settings.account.AccountSettingsFragment;

public abstract class AccountSettingsBinder {

    public static void bind(AccountSettingsFragment fragment, AnalyticsEventSender eventTracker) {
        fragment.analyticsEventTracker = eventTracker;
    }
}
