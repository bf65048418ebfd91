/*
 * Generic API error built on WarningMessage. Its message resource is fixed to GenericAPIError, and
 * each instance keeps one DefaultErrorDetail, which every getAction call returns.
 */
package app.error2;

import app.error2.DefaultErrorDetail;
import app.error2.ErrorDetail;

import com.zalririx.common.R;

public final class ApiError extends WarningMessage {
    private final int messageRes = R.string.GenericAPIError;
    private final ErrorDetail action = new DefaultErrorDetail();

    @Override
    public ErrorDetail getAction() {
        return action;
    }

    @Override
    public int getMessageRes() {
        return messageRes;
    }
}
