/*
 * Wraps a token template string as an inline value class that refuses empty input when
 * constructed.
 */
package com.zalririx.common.domain.model

/** Contains template string for dynamic authentication token */
@Suppress("MemberVisibilityCanBePrivate")
@JvmInline
public value class AuthenticationTokenTemplate(
    public val value: String,
) {
    init {
        // Throws IllegalArgumentException for an empty string; whitespace-only values still pass
        // this check.
        require(value.length > 0) { "TokenTemplate shouldn't be empty!" }
    }

    override fun toString(): String {
        return "AuthenticationTokenTemplate(value=$value)"
    }
}
