/*
 * Non-blank phone number string; blank input makes construction throw IllegalArgumentException.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PhoneNumber(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
