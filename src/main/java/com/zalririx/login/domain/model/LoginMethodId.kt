/*
 * Wraps a login method identifier string inline, refusing blank or whitespace-only values when
 * constructed.
 */
package com.zalririx.login.domain.model

@JvmInline
value class LoginMethodId(
    val value: String
) {
    init {
        require(value.isNotBlank()) { "LoginMethodId cannot be blank" }
    }

    override fun toString(): String = "LoginMethodId(value=$value)"
}
