package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.OpenIdConnectResult

internal class Oauth2TokenCallback(private val result: (OpenIdConnectResult.TokenResult) -> Unit) :
    StsHttpCallback<OpenIdConnectAccessTokenRest>() {
    /**
     * Instant.now() is taken when the response is handled, so time-based token values count from
     * receipt rather than from when the request was sent.
     */
    override fun onSuccess(response: OpenIdConnectAccessTokenRest) {
        result.invoke(OpenIdConnectResult.TokenResult.Success(
            OpenIdConnectAccessToken.fromRest(response, Instant.now())
        ))
    }

    override fun onFailure(errorResponse: OpenIdConnectAuthErrorRest) {
        result.invoke(
            OpenIdConnectResult.TokenResult.Failure(
                OpenIdConnectAuthError.fromRest(
                    errorResponse
                )
            )
        )
    }
}
