package domain.giftcard

import app.util3.FieldState
import app.util3.FieldValidation
import com.adyen.checkout.giftcard.R

internal object GiftCardPinValidator {

    /**
     * Validates a gift card PIN.
     *
     * @param giftCardPin - the gift card PIN that needs to be validated
     *
     * @return a [FieldState] with the given gift card pin and the validation state of that field
     */
    fun validatePin(giftCardPin: String): FieldState {
        // Valid PINs are 3 to 10 characters inclusive; spaces are not stripped, count toward the
        // length and are kept in the FieldState.
        val validation = if (giftCardPin.length < 3) {
            FieldValidation.Error(R.string.checkout_giftcard_pin_not_valid)
        } else if (giftCardPin.length > 10) {
            FieldValidation.Error(R.string.checkout_giftcard_pin_not_valid)
        } else {
            FieldValidation.Valid
        }

        return FieldState(giftCardPin, validation)
    }
}
