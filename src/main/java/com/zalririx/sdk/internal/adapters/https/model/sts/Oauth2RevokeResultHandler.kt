package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenEmptyResult
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Turns an STS revoke answer into a result: the raw body on success, else the STS's OAuth 2
 * error.
 */
internal object Oauth2RevokeResultHandler {

    fun onApiResponse(response: Response<ResponseBody>): Oauth2TokenEmptyResult =
        if (response.isSuccessful) {
            // A revoke answer may have no body at all.
            Oauth2TokenEmptyResult.Success(response.body() ?: ByteArray(0).toResponseBody(null))
        } else {
            Oauth2TokenEmptyResult.Failure(OpenIdConnectAuthError.fromRest(stsError(response)))
        }

    fun onApiFailure(throwable: Throwable): Oauth2TokenEmptyResult =
        Oauth2TokenEmptyResult.Failure(OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable)))
}
