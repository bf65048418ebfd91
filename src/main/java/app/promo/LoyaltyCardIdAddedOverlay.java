/*
 * InfoMessage overlay confirming a loyalty card ID was added, with a new DefaultErrorDetail as its
 * action.
 */
package app.promo;

import app.error2.ErrorDetail;
import app.error2.DefaultErrorDetail;

import app.error2.ErrorMessage;
import app.error2.InfoMessage;

import com.zalririx.common.R;

public final class LoyaltyCardIdAddedOverlay extends InfoMessage {

    public LoyaltyCardIdAddedOverlay() {
        // The display type is set at construction, so every instance shows as an overlay.
        setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public ErrorDetail getAction() {
        // Builds a new DefaultErrorDetail on each call.
        return new DefaultErrorDetail();
    }

    @Override
    public int getMessageRes() {
        return R.string.LoyaltyDiscountRejsekortIdAddedConfirmationMessage;
    }
}
