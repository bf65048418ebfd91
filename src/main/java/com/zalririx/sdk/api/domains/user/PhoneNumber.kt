package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber

class PhoneNumber(phone: String) {
    /**
     * Keeps the value returned by normalizeAndValidatePhoneNumber, not the raw input. A failure
     * throws its error.
     */
    val value = when (val result = normalizeAndValidatePhoneNumber(phone)) {
        is HttpCallResult.Result.Failure -> throw result.error()
        is HttpCallResult.Result.Success -> result.value()
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
