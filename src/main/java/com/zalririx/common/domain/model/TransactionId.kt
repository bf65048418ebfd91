/*
 * Wraps a transaction identifier string and rejects blank values at construction.
 */
package com.zalririx.common.domain.model

@JvmInline
value class TransactionId(val value: String) {
    init {
        require(value.isNotBlank()) { "TransactionId cannot be blank" }
    }

}
