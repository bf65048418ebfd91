package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.utils.EmailValidator
import unnamed.Failure
import unnamed.Outcome
import unnamed.Success

internal fun normalizeAndValidatePhoneNumber(phone: String): Outcome<String> {
    // Only a leading 00 becomes +, e.g. 0041791234567 becomes +41791234567.
    val normalizedPhone = "^00".toRegex().replace(phone, "+")

    // matches checks the whole string: a plus followed by at least two digits. Spaces or dashes
    // fail.
    return if ("\\+\\d{2,}".toRegex().matches(normalizedPhone)) {
        Success(normalizedPhone)
    } else {
        Failure(IllegalArgumentException("Invalid phone number."))
    }
}

internal fun validateEmail(email: String): Outcome<String> {
    return if (EmailValidator.isValidEmailAddress(email)) {
        Success(email)
    } else {
        Failure(IllegalArgumentException("Invalid email address."))
    }
}
