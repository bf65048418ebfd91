/*
 * DefaultError carrying the ConnectivityError message resource. Neither action nor dismissible is
 * ever assigned, so getAction returns null and isDismissible returns false boxed as a Boolean.
 */
package app.error2;

import app.error2.ErrorDetail;

import com.zalririx.common.R;

public final class ConnectivityError extends DefaultError {
    private ErrorDetail action;
    private boolean dismissible;
    private final int messageRes = R.string.ConnectivityError;

    @Override
    public ErrorDetail getAction() {
        return action;
    }

    @Override
    public Boolean isDismissible() {
        return dismissible;
    }

    @Override
    public int getMessageRes() {
        return messageRes;
    }
}
