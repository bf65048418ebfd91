/*
 * Validates contact details, returning the input (phone normalized) as Either.Right or an
 * IllegalArgumentException as Either.Left.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.utils.EmailValidator
import arrow.core.Either

internal fun normalizeAndValidatePhoneNumber(phone: String): Either<IllegalArgumentException, String> {
    // A leading 00 becomes +, so "0044123" passes as "+44123"; matches then requires the whole
    // string to be + followed by two or more digits.
    val normalizedPhone = "^00".toRegex().replace(phone, "+")

    return if ("\\+\\d{2,}".toRegex().matches(normalizedPhone)) {
        Either.Right(normalizedPhone)
    } else {
        Either.Left(IllegalArgumentException("Invalid phone number."))
    }
}

internal fun validateEmail(email: String): Either<IllegalArgumentException, String> {
    return if (EmailValidator.isValidEmailAddress(email)) {
        Either.Right(email)
    } else {
        Either.Left(IllegalArgumentException("Invalid email address."))
    }
}
