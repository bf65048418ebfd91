/*
 * A DefaultError that cannot be dismissed and shows the CheckInErrorMissingUserDataTitle string.
 * Each getAction call returns a new DefaultErrorDetail, so no instance is shared between calls.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

public final class MissingUserDataDialog extends DefaultError {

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
        return R.string.CheckInErrorMissingUserDataTitle;
    }
}
