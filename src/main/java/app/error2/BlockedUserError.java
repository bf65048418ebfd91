/*
 * Dismissible DefaultError using the BlockedUserError message resource. The action field is never
 * assigned in this class, so getAction returns null, and isDismissible boxes the constant true
 * into a Boolean.
 */
package app.error2;

import app.error2.ErrorDetail;

import com.zalririx.common.R;

public final class BlockedUserError extends DefaultError {
    private ErrorDetail action;
    private final boolean dismissible = true;
    private final int messageRes;

    public BlockedUserError() {
        this.messageRes = R.string.BlockedUserError;
    }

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
