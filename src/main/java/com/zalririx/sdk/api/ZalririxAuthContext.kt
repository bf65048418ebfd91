package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder

/**
 * Groups the auth, device id, unauthorized context and request builder for one device.
 */
interface ZalririxAuthContext {
    /** the authentication of this context */
    val auth: ZalririxAuth
    /** what is the deviceId for this device */
    val deviceId: String

    /** get the UnauthorizedContext for this context */
    val unauthorizedContext: UnauthorizedContext
    /** get the request builder for this context */
    val requestBuilder: ZalririxApiRequestBuilder

    fun tearDown()
}
