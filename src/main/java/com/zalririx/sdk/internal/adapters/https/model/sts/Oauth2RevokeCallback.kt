/*
 * Adapts the STS HTTP callback for calls whose success body is a raw ResponseBody into the
 * empty-token result type. Both outcomes go to the one result lambda given at construction.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter

import okhttp3.ResponseBody

internal class Oauth2RevokeCallback(private val result: (ZalririxStsHttpAdapter.Oauth2TokenEmptyResult) -> Unit) :
    StsHttpCallback<ResponseBody>() {
    /**
     * The body is passed on unread, so reading and closing it falls to whoever handles the Success
     * result.
     */
    override fun onSuccess(response: ResponseBody) {
        result.invoke(ZalririxStsHttpAdapter.Oauth2TokenEmptyResult.Success(response))
    }

    /**
     * The REST error payload is converted to the public auth error with fromRest before it is
     * wrapped as Failure.
     */
    override fun onFailure(errorResponse: OpenIdConnectAuthErrorRest) {
        result.invoke(
            ZalririxStsHttpAdapter.Oauth2TokenEmptyResult.Failure(
                OpenIdConnectAuthError.fromRest(
                    errorResponse
                )
            )
        )
    }
}
