package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

/**
 * Exposes the current authorization token and a way to log out.
 */
interface Session  {
    val authorizationToken: ZalririxAuthorizationToken
    fun logout()
}
