/*
 * Non-dismissible DefaultError overlay reporting that a promo code was already used, with a new
 * DefaultErrorDetail as its action.
 */
package app.promo;

import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

import app.error2.DefaultError;
import app.error2.ErrorMessage;

import com.zalririx.common.R;

public final class PromoAlreadyUsedOverlay extends DefaultError {

    public PromoAlreadyUsedOverlay() {
        setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public ErrorDetail getAction() {
        // Each call builds a new DefaultErrorDetail.
        return new DefaultErrorDetail();
    }

    @Override
    public Boolean isDismissible() {
        // Overrides the base answer so this overlay is not dismissible.
        return false;
    }

    @Override
    public int getMessageRes() {
        return R.string.PromoCodeAlreadyUsedError;
    }

}
