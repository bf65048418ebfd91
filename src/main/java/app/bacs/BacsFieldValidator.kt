package app.bacs

import app.codec.EmailAddress
import app.util3.FieldState
import app.util3.ValidationResult
import com.adyen.checkout.bacs.R

/**
 * An object with methods to validate Bacs fields.
 */
object BacsFieldValidator {

    /**
     * Validates a given [bankAccountNumber].
     *
     * @param bankAccountNumber The bank account number to validate.
     * @return The [FieldState] with the validation result.
     */
    fun validateAccountNumber(bankAccountNumber: String): FieldState<String> =
        if (bankAccountNumber.length == 8) {
            // Only the length is checked: exactly 8 characters passes, so "1234567" and
            // "123456789" fail. Digits are not enforced.
            FieldState(bankAccountNumber, ValidationResult.Valid)
        } else {
            FieldState(
                bankAccountNumber,
                ValidationResult.Invalid(R.string.bacs_account_number_invalid)
            )
        }

    /**
     * Validates a given [holderName].
     *
     * @param holderName The account holder name.
     * @return The [FieldState] with the validation result.
     */
    fun validateHolderName(holderName: String): FieldState<String> =
        if (holderName.isBlank()) {
            // isBlank rejects both empty and whitespace-only names such as "   ".
            FieldState(
                holderName,
                ValidationResult.Invalid(R.string.bacs_holder_name_invalid)
            )
        } else {
            FieldState(holderName, ValidationResult.Valid)
        }

    /**
     * Validates a given [shopperEmail].
     *
     * @param shopperEmail The shopper email address.
     * @return The [FieldState] with the validation result.
     */
    fun validateShopperEmail(shopperEmail: String): FieldState<String> =
        if (EmailAddress.isValid(shopperEmail)) {
            FieldState(shopperEmail, ValidationResult.Valid)
        } else {
            FieldState(
                shopperEmail,
                ValidationResult.Invalid(R.string.bacs_shopper_email_invalid)
            )
        }

    /**
     * Validates a given [sortCode].
     *
     * @param sortCode The sort code to validate.
     * @return The [FieldState] with the validation result.
     */
    fun validateSortCode(sortCode: String): FieldState<String> =
        if (sortCode.length == 6) {
            // Only the length is checked: exactly 6 characters passes, e.g. "123456". The content
            // is not checked.
            FieldState(sortCode, ValidationResult.Valid)
        } else {
            FieldState(
                sortCode,
                ValidationResult.Invalid(R.string.bacs_sort_code_invalid)
            )
        }
}
