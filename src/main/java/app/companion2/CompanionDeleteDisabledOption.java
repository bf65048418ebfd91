/*
 * Describes a DefaultError with no action, a disabled trash icon and the deletion-disabled message
 * string.
 */
package app.companion2;

import app.error2.ErrorDetail;

import app.error2.DefaultError;

import com.zalririx.common.R;

public final class CompanionDeleteDisabledOption extends DefaultError {
    @Override
    public ErrorDetail getAction() {
        // No follow-up action is offered with this message.
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_trash_disabled;
    }

    @Override
    public int getMessageRes() {
        return R.string.CompanionsDeleteCompanionDeletionDisabled;
    }
}
