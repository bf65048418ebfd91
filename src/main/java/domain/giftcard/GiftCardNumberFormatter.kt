package domain.giftcard

import app.util3.FieldState
import app.util3.FieldValidation
import com.adyen.checkout.giftcard.R

internal object GiftCardNumberFormatter {

    /**
     * Formats the gift card number by splitting it on groups of 4 and adding spaces.
     *
     * @param inputString - the input containing the not formatted gift card number which will be formatted
     *
     * @return a formatted gift card number with spaces added on groups of 4 characters
     */
    fun formatNumber(inputString: String): String {
        // Spaces are removed first, so formatting already grouped text gives the same result.
        var source = stripSpaces(inputString)

        val result = StringBuilder()

        while (source.isNotEmpty()) {
            // Example: "1234567890" becomes "1234 5678 90"; the last group may be shorter than 4.
            val textBlock = source.take(4)
            if (result.isNotEmpty()) result.append(' ')
            result.append(textBlock)

            // Removing the block just taken always drops its characters, so the loop ends.
            source = source.removePrefix(textBlock)
        }

        return result.toString()
    }

    /**
     * @param text - the text from which to remove the spaces
     *
     * @return the text with no spaces
     */
    fun stripSpaces(text: String): String {
        // Only plain spaces are removed; tabs and other whitespace stay.
        return text.replace(" ", "")
    }

    /**
     * Validates a gift card number.
     *
     * @param giftCardNumber - the number that needs to be validated
     *
     * @return a [FieldState] with the given gift card number and the validation state of that field
     */
    fun validateNumber(giftCardNumber: String): FieldState {
        val strippedGiftCardNumber = stripSpaces(giftCardNumber)

        // Length is counted without spaces; 15 to 32 characters inclusive are valid, and the
        // stripped number is what the FieldState carries.
        val validation = if (strippedGiftCardNumber.length < 15) {
            FieldValidation.Error(R.string.checkout_giftcard_number_not_valid)
        } else if (strippedGiftCardNumber.length > 32) {
            FieldValidation.Error(R.string.checkout_giftcard_number_not_valid)
        } else {
            FieldValidation.Valid
        }

        return FieldState(strippedGiftCardNumber, validation)
    }
}
