package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.erroraction.ErrorDetail;
import app.erroraction.ErrorDetailInfo;

/**
 * Not dismissible. Each getAction call builds a new ErrorDetailInfo.
 */
public final class ReportMessageErrorDialog extends DefaultError {

    @Override
    public ErrorDetail getAction() {
        return new ErrorDetailInfo();
    }

    @Override
    public Boolean isDismissible() {
    return false;
}

    @Override
    public int getMessageRes() {
        return R.string.ReportMessageErrorServerGeneral;
    }
}
