/*
 * Checks UPI form output. The address is judged once, at construction, and is valid when it
 * contains any non-whitespace character. isValid depends on the address only in VPA mode, while QR
 * mode always counts as valid.
 */
package app.payment4

import app.util3.ComponentOutputData
import app.util3.FieldState
import app.util3.FieldValidationState
import com.adyen.checkout.upi.R

internal class UpiInputValidator(
    val mode: PaymentType,
    virtualPaymentAddress: String
) : ComponentOutputData {
    val state: FieldState = createValidationState(virtualPaymentAddress)

    override fun isValid(): Boolean = when (mode) {
        PaymentType.VPA -> state.validationState.isValid()
        PaymentType.QR -> true
    }

    private fun createValidationState(
        virtualPaymentAddress: String
    ): FieldState =
        if (virtualPaymentAddress.isNotBlank()) {
            FieldState(
                virtualPaymentAddress,
                FieldValidationState.Valid
            )
        } else {
            FieldState(
                virtualPaymentAddress,
                FieldValidationState.Invalid(R.string.checkout_upi_vpa_validation)
            )
        }
}
