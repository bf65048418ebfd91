/*
 * A DefaultError that cannot be dismissed and shows the PromoCodeErrorUserNotFound string.
 * getAction builds a new DefaultErrorDetail on each call.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

public final class PromoCodeUserNotFoundDialog extends DefaultError {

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
        return R.string.PromoCodeErrorUserNotFound;
    }
}
