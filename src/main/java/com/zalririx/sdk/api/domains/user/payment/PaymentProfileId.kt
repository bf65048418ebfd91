/*
 * Callers get ids from create; the private data class Value compares by the wrapped string, and
 * toString returns that string unchanged.
 */
package com.zalririx.sdk.api.domains.user.payment

/**
 * Identifies a payment profile of the user.
 */
interface PaymentProfileId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileId = Value(value)
    }

    private data class Value(private val value: String) : PaymentProfileId {
        override fun value(): String = value

        override fun toString(): String = value
    }
}
