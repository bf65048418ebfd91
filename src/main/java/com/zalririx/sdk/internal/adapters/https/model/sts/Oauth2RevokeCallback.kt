package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.OpenIdConnectResult

import okhttp3.ResponseBody

/**
 * Turns a revoke HTTP response into one result callback: the raw body on success, or a mapped
 * OpenID Connect error otherwise.
 */
internal class Oauth2RevokeCallback(private val result: (OpenIdConnectResult.RevokeResult) -> Unit) :
    StsHttpCallback<ResponseBody>() {
    override fun onSuccess(response: ResponseBody) {
        result.invoke(OpenIdConnectResult.RevokeResult.Success(response))
    }

    override fun onFailure(errorResponse: OpenIdConnectAuthErrorRest) {
        result.invoke(
            OpenIdConnectResult.RevokeResult.Failure(
                OpenIdConnectAuthError.fromRest(
                    errorResponse
                )
            )
        )
    }
}
