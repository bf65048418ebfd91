package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session

/**
 * Whether a user is signed in: with a session, or without one and a context to sign in from.
 */
sealed class AuthState {
    data class Authorized(val session: Session) : AuthState()

    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState()
}
