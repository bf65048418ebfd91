package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.erroraction.ErrorDetail;
import app.erroraction.ErrorDetailInfo;

/**
 * Unlike the other dialogs, this one keeps a single ErrorDetailInfo and returns that same instance
 * on every call.
 */
public final class InvalidOtpDialog extends DefaultError {

    private final ErrorDetail action = new ErrorDetailInfo();
    private final boolean dismissable = true;
    private final int messageRes = R.string.InvalidOTPError;

    @Override
    public ErrorDetail getAction () {
        return action;
    }

    @Override
    public Boolean isDismissible() {
        return dismissable;
    }

    @Override
    public int getMessageRes() {
        return messageRes;
    }
}
