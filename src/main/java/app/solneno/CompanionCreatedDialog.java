/*
 * Success message for a created companion, built on ErrorMessage. It can be dismissed and shows a
 * check icon on a grayscale_020 background.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.ErrorMessage;
import app.error2.ErrorDetail;

public final class CompanionCreatedDialog extends ErrorMessage {

    @Override
    public ErrorDetail getAction() {
        // Returns null, so this message carries no action detail.
        return null;
    }

    @Override
    public Boolean isDismissible() {
    return true;
}

    @Override
    public int getMessageRes() {
        return R.string.CreateCompanionSuccessMessage;
    }

    @Override
    public int getTitleRes() {
        return R.string.GenericError;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.grayscale_020;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_check_circle;
    }
}
