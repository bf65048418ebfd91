/*
 * Validation state of the card number and PIN fields; the output counts as valid only when both
 * fields validate.
 */
package giftcard

import app.util3.ComponentOutputData
import app.util3.FieldState

data class GiftCardOutputData(
    val numberFieldState: FieldState,
    val pinFieldState: FieldState,
) : ComponentOutputData {
    override val isValid: Boolean
        get() = numberFieldState.validation.isValid && pinFieldState.validation.isValid
}
