/*
 * Exposes a User, declares logout, and by default reads the authorization token from that user,
 * which may be null.
 */
package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.User

interface Session  {
    val user: User
    val authorizationToken: ZalririxAuthorizationToken?
        get() = user.getAuthorizationToken()
    fun logout()
}
