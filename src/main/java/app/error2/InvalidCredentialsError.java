/*
 * Non-dismissible DefaultError with the invalid-credentials report message. It holds no fields, so
 * each getAction call builds a fresh DefaultErrorDetail.
 */
package app.error2;

import app.error2.DefaultErrorDetail;
import app.error2.ErrorDetail;

import com.zalririx.common.R;

public final class InvalidCredentialsError extends DefaultError {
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
        return R.string.ReportMessageInvalidCredentials;
    }
}
