/*
 * Wraps a user identifier, and construction throws IllegalArgumentException if the string is
 * blank.
 */
package com.zalririx.common.domain.model

@JvmInline
value class UserId(val value: String) {

    init {
        require(value.isNotBlank()) { "UserId cannot be empty!" }
    }

}
