/*
 * Not-found error built on DefaultError. Its settings are held in fields set when the dialog is
 * built.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.DefaultErrorDetail;

public final class GenericNotFoundDialog extends DefaultError {

    /**
     * Created once per dialog, so getAction returns this same instance on every call.
     */
    private final DefaultErrorDetail action = new DefaultErrorDetail();
    /**
     * Never reassigned in this class, so isDismissible always reports false.
     */
    private boolean dismissable = false;
    private final int messageRes = R.string.GenericNotFoundError;

    @Override
    public Boolean isDismissible() {
        return dismissable;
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
