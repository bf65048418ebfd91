/*
 * WarningMessage that shows the PromoCodeErrorUserNotFound string as an overlay. The constructor
 * sets the display type, and each getAction call returns a new DefaultErrorDetail.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.ErrorMessage;
import app.error2.WarningMessage;
import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

public final class PromoCodeUserNotFoundOverlay extends WarningMessage {

    public PromoCodeUserNotFoundOverlay() {
        this.setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public ErrorDetail getAction() {
        return new DefaultErrorDetail();
    }

    @Override
    public int getMessageRes() {
        return R.string.PromoCodeErrorUserNotFound;
    }
}
