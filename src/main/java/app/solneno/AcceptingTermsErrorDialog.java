package app.solneno;

import com.zalririx.common.R;

import app.error2.WarningMessage;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

/**
 * Warning whose getAction call builds a new DefaultErrorDetail each time.
 */
public final class AcceptingTermsErrorDialog extends WarningMessage {

    @Override
    public ErrorDetail getAction() {
        return new DefaultErrorDetail();
    }

    @Override
    public int getMessageRes() {
        return R.string.AcceptingTermsError;
    }
}
