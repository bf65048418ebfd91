package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenResult
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.builtins.nullable
import retrofit2.Response

/**
 * Turns an STS token answer into a token result: the token on success, else the STS's OAuth 2
 * error (or one made from the status when the error body is missing or unreadable).
 */
internal object Oauth2TokenResultHandler {

    fun onApiResponse(response: Response<OpenIdConnectAccessTokenRest>): Oauth2TokenResult =
        Oauth2TokenResponse.responseToResult(response)

    fun onApiFailure(throwable: Throwable): Oauth2TokenResult =
        Oauth2TokenResult.Failure(OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable)))
}

/**
 * The OAuth 2 error in a failed STS answer's body; a missing, null or unparsable body gives an
 * error carrying the HTTP status.
 */
internal fun stsError(response: Response<*>): OpenIdConnectAuthErrorRest =
    try {
        JsonConfig.json.decodeFromString(OpenIdConnectAuthErrorRest.serializer().nullable, response.errorBody()!!.string())!!
    } catch (e: Exception) {
        OpenIdConnectAuthErrorRest.of(e, response.code())
    }
