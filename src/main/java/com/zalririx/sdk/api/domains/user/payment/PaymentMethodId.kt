/*
 * Builds ids only through create, which wraps the string in a private data class, so two ids made
 * from the same string are equal.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * Identifies a payment method of a payment profile.
 */
interface PaymentMethodId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentMethodId = Value(value)
    }

    private data class Value(private val value: String) : PaymentMethodId {
        override fun value(): String = value

        override fun toString(): String = value
    }
}
