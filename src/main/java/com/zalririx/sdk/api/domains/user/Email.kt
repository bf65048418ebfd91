/*
 * Holds an email that validateEmail accepted; construction throws the Left error, and equals,
 * hashCode and toString all use the stored value.
 */
package com.zalririx.sdk.api.domains.user

import arrow.core.Either
import com.zalririx.sdk.internal.domains.user.validateEmail

class Email(email: String) {
    /**
     * Keeps whatever validateEmail returns as Right, not the raw argument.
     */
    val value = when (val result = validateEmail(email)) {
        is Either.Left -> throw result.value
        is Either.Right -> result.value
    }

    override fun equals(other: Any?): Boolean {
        return (other as? Email)?.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
