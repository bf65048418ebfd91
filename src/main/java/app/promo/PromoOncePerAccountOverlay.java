/*
 * WarningMessage overlay saying a promo code can be used only once per account; it keeps the base
 * class's dismissible setting.
 */
package app.promo;

import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

import app.error2.ErrorMessage;
import app.error2.WarningMessage;

import com.zalririx.common.R;

public final class PromoOncePerAccountOverlay extends WarningMessage {

    public PromoOncePerAccountOverlay() {
        // Every instance is set to display as an overlay at construction.
        setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public ErrorDetail getAction() {
        // Each call builds a new DefaultErrorDetail.
        return new DefaultErrorDetail();
    }

    @Override
    public int getMessageRes() {
        return R.string.PromoCodeErrorOnlyOncePerAccount;
    }

}
