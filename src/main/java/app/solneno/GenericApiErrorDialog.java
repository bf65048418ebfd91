package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

/**
 * Not dismissible. Each getAction call builds a new DefaultErrorDetail, so callers never share an
 * instance.
 */
public final class GenericApiErrorDialog extends DefaultError {

    @Override
    public ErrorDetail getAction() {
        return new DefaultErrorDetail();
    }

    @Override
    public Boolean isDismissible() {
    return false;
}

    @Override
    public int getMessageRes() {
        return R.string.GenericAPIError;
    }
}
