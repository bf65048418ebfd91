/*
 * Wraps a session token string as its own type, with no validation.
 */
package com.zalririx.common.domain.model

@JvmInline
value class UserSessionToken(val value: String)
