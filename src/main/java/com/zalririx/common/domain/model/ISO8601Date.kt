/*
 * Wraps a date string; construction throws IllegalArgumentException when it is blank.
 */
package com.zalririx.common.domain.model

@JvmInline
value class ISO8601Date(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
