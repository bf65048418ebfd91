package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

/**
 * Unlike the other dialogs, this one keeps a single DefaultErrorDetail and returns that same instance
 * on every call.
 */
public final class InvalidOtpDialog extends DefaultError {

    private final ErrorDetail action = new DefaultErrorDetail();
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
