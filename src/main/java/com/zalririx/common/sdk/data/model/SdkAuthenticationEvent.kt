/*
 * Models SDK authentication as a sealed pair: unauthenticated with its unauthorized context, or
 * authenticated with a session.
 */
package com.zalririx.common.sdk.data.model

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

/**
 * The SDK Authentication Event.
 * */
sealed class SdkAuthenticationEvent {
    data class Unauthenticated(
        val unauthorizedContext: UnauthorizedContext,
    ) : SdkAuthenticationEvent()

    data class Authenticated(
        val session: Session,
    ) : SdkAuthenticationEvent()
}
