/*
 * Validates a mobile phone number once at construction and exposes the outcome as a FieldState for
 * the component's output.
 */
package zenlerio

import app.codec.PhoneNumberValidator
import app.util3.ComponentOutputData
import app.util3.FieldState
import app.util3.ValidationStatus
import com.adyen.checkout.mbway.R

internal class ZenleRioPhoneNumberField(mobilePhoneNumber: String) : ComponentOutputData {
    val state = validatePhoneNumber(mobilePhoneNumber)

    /**
     * Empty input is invalid without calling PhoneNumberValidator, and an invalid result keeps the
     * raw value with the not-valid string resource as its reason.
     */
    private fun validatePhoneNumber(phoneNumber: String): FieldState =
        if (phoneNumber.isNotEmpty() && PhoneNumberValidator.isValid(phoneNumber)) {
            FieldState(phoneNumber, ValidationStatus.Valid)
        } else {
            FieldState(
                value = phoneNumber,
                validationStatus = ValidationStatus.Invalid(
                    reason = R.string.checkout_zenlerio_phone_number_not_valid
                )
            )
        }

    override fun isValid(): Boolean = state.validationStatus.isValid
}
