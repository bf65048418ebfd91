/*
 * Converts a completed synchronous Retrofit token response into an Oauth2TokenResult, the blocking
 * counterpart of the callback path. A successful response becomes a token timestamped now. Any
 * other response has its error body decoded as an auth error. If decoding fails, the error is
 * built from the exception and the HTTP status.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.utils.JsonConfig

import kotlinx.serialization.builtins.nullable

import retrofit2.Response

internal object Oauth2TokenResponse {

    fun responseToResult(response: Response<OpenIdConnectAccessTokenRest>): ZalririxStsHttpAdapter.Oauth2TokenResult {

        if (response.isSuccessful) {

            // The !! makes a successful response without a body throw out of this method instead
            // of producing a Failure.
            val token =
                OpenIdConnectAccessToken.fromRest(response.body()!!, Instant.now())
            return ZalririxStsHttpAdapter.Oauth2TokenResult.Success(token)
        } else {

            // Falls back to an error built from the exception when the body is missing or unparsable
            val error = try {
                val body = response.errorBody()?.string()
                val parsed = if (body != null) {
                    JsonConfig.json.decodeFromString(OpenIdConnectAuthErrorRest.serializer().nullable, body)
                } else {
                    null
                }
                // A missing body or a JSON null throws NullPointerException here, which sends it
                // to the same catch as a parse error.
                parsed!!
            } catch (e: Exception) {
                // For example, a 502 with an HTML body fails to decode and yields an error built
                // from the decode exception and code 502.
                OpenIdConnectAuthErrorRest.of(e, response.code())
            }
            return ZalririxStsHttpAdapter.Oauth2TokenResult.Failure(OpenIdConnectAuthError.fromRest(error))
        }

    }
}
