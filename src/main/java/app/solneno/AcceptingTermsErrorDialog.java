package app.solneno;

import com.zalririx.common.R;

import app.error2.WarningMessage;
import app.erroraction.ErrorDetail;
import app.erroraction.ErrorDetailInfo;

/**
 * Warning whose getAction call builds a new ErrorDetailInfo each time.
 */
public final class AcceptingTermsErrorDialog extends WarningMessage {

    @Override
    public ErrorDetail getAction() {
        return new ErrorDetailInfo();
    }

    @Override
    public int getMessageRes() {
        return R.string.AcceptingTermsError;
    }
}
