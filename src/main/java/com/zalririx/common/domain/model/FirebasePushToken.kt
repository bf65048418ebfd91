/*
 * Wraps a push token string, rejecting blank values at construction.
 */
package com.zalririx.common.domain.model

@JvmInline
value class FirebasePushToken(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
