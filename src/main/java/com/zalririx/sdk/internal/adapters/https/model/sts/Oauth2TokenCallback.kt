/*
 * Turns asynchronous STS token responses into Oauth2TokenResult values for a single result lambda.
 * Parsed access-token bodies become Success and error payloads become Failure. The base
 * StsHttpCallback decides which branch runs.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter

internal class Oauth2TokenCallback(private val result: (ZalririxStsHttpAdapter.Oauth2TokenResult) -> Unit) :
    StsHttpCallback<OpenIdConnectAccessTokenRest>() {
    override fun onSuccess(response: OpenIdConnectAccessTokenRest) {
        // The token is stamped with Instant.now() when the response is handled here, not when the
        // request was sent.
        result.invoke(ZalririxStsHttpAdapter.Oauth2TokenResult.Success(
            OpenIdConnectAccessToken.fromRest(response, Instant.now())
        ))
    }

    override fun onFailure(errorResponse: OpenIdConnectAuthErrorRest) {
        result.invoke(
            ZalririxStsHttpAdapter.Oauth2TokenResult.Failure(
                OpenIdConnectAuthError.fromRest(
                    errorResponse
                )
            )
        )
    }
}
