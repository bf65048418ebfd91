/*
 * Exchanges an OpenID Connect subject token for an SDK token and reports the outcome through a
 * listener. validateToken first tells the listener that validation has begun. It then launches a
 * call to the token service on the SDK scope, passing an audience built from the configured app
 * domain, the token's identity-provider hint, the device id and the client id. On success it
 * stores the returned token with its expiry before notifying the listener; on failure it passes
 * the service's error straight on.
 */
package com.zalririx.sdk.internal.services.oidc

import android.util.Log
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.Audience
import com.zalririx.sdk.internal.utils.TokenNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OidcAuthenticator(
    private val sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: TokenNotifier,
    private val zalririxStsHttpAdapter: TokenService,
    private val sdkScope: CoroutineScope
) : OpenIdConnectAuthenticator {

    override fun validateToken(subjectToken: SubjectToken, deviceId: String, listener: TokenValidationListener) {
        // Called synchronously on the caller's thread, before any network work, so the listener
        // always hears this first.
        listener.onValidating(subjectToken)

        sdkScope.launch {
            when (val result =
                zalririxStsHttpAdapter.exchangeSubjectToken(
                    oidcSubjectToken = subjectToken,
                    audience = Audience("https://aud.transit-sdk.example/${sdkParameters.appDomain.value}"),
                    idPHint = subjectToken.idPHint,
                    deviceId = deviceId,
                    clientId = readClientId()
                )
            ) {
                is TokenService.TokenRefreshResult.TokenRefreshSuccess -> {
                    Log.d("OIDCAuthenticator", "validateToken success")
                    // Saved before onSuccess, so a listener that reads the stored token right away
                    // finds the new one.
                    tokenStorage.saveToken(result.response, result.response.expiresAt)
                    listener.onSuccess(TokenExpiry(result.response.expiresAt))
                }

                is TokenService.TokenRefreshResult.TokenRefreshFailure -> {
                    Log.d("OIDCAuthenticator", "validateToken failure: ${result.error.description}")
                    listener.onFailure(result.error)
                }
            }
        }
    }

    private fun readClientId(): ClientId {
        // Requires the SDK to be configured with the OpenID Connect authorization style; any other
        // style makes this cast throw.
        return (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
    }

    companion object
}
