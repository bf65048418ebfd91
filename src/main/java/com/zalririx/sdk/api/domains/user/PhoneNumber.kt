/*
 * Holds a phone number that normalizeAndValidatePhoneNumber accepted; construction throws the Left
 * error, and equals, hashCode and toString all work on the stored result.
 */
package com.zalririx.sdk.api.domains.user

import arrow.core.Either
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber

class PhoneNumber(phone: String) {
    /**
     * Stores the normalized Right result, so inputs that normalize to the same string compare
     * equal and hash alike.
     */
    val value = when (val result = normalizeAndValidatePhoneNumber(phone)) {
        is Either.Left -> throw result.value
        is Either.Right -> result.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
