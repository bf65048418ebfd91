/*
 * InfoMessage overlay for a successful promo code, using the success accessibility-hint string as
 * its message and a new DefaultErrorDetail as its action.
 */
package app.promo;

import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

import app.error2.ErrorMessage;
import app.error2.InfoMessage;

import com.zalririx.common.R;

public final class PromoSuccessOverlay extends InfoMessage {

    public PromoSuccessOverlay() {
        // Set in the constructor so the message shows as an overlay.
        setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public ErrorDetail getAction() {
        // Each call returns a fresh DefaultErrorDetail.
        return new DefaultErrorDetail();
    }

    @Override
    public int getMessageRes() {
        return R.string.PromocodeSuccessAccessibilityHint;
    }

}
