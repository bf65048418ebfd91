/*
 * Declares the HTTP calls made before the user has a token. Each one answers asynchronously
 * through an HttpCallback rather than a return value, so results arrive later, on the callback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.CalsaRaUserCreationDetails
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

/**
 * Calls made before the user has a token: sign-up, one-time passwords and the access token.
 */
internal interface AnonymousHttpAdapter {
    /**
     * The same deviceId goes with both the one-time password request and the token request.
     */
    fun sendOtp(phoneNumber: String, deviceId: String, callback: HttpCallback<OTPResponse>)

    fun getAccessToken(
        authorizationTemplate: String,
        userIdentifier: String,
        deviceId: String,
        callback: HttpCallback<AuthResponse>
    )

    /**
     * Two createUser overloads are chosen by the draft type: a plain user draft here, a CalsaRa
     * draft below; each answers with its own matching details type.
     */
    fun createUser(userDetailsDraft: UserDetailsImpl.Draft, callback: HttpCallback<UserDetailsImpl>)

    fun createUser(
        calsaRaUserCreationDraft: CalsaRaUserCreationDetails.Draft,
        callback: HttpCallback<CalsaRaUserCreationDetails>
    )

    /**
     * The RMV smart draft gets its own method name rather than a third createUser overload.
     */
    fun createRmvSmartUser(
        rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft,
        callback: HttpCallback<RmvSmartUserCreationDetails>
    )
}
