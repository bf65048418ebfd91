/*
 * Travel lockout warning built on DefaultError, with a warning icon. Its settings are fields fixed
 * when the dialog is built.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.DefaultErrorDetail;

public final class TravelLockoutWarningDialog extends DefaultError {

    /**
     * Built once per dialog, so getAction hands back this same instance on each call.
     */
    private final DefaultErrorDetail action = new DefaultErrorDetail();
    /**
     * Never reassigned in this class, so the dialog can never be dismissed.
     */
    private boolean dismissable = false;
    private final int messageRes = R.string.SettingsTravelLockoutWarning;
    private final int iconRes = R.drawable.ic_warning;

    @Override
    public Boolean isDismissible() {
        return dismissable;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getMessageRes() {
        return messageRes;
    }

    @Override
    public DefaultErrorDetail getAction () {
        return action;
    }
}
