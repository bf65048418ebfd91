/*
 * Exchanges an OpenID Connect subject token with the STS over HTTP and reports the outcome to a
 * caller-supplied listener. validateToken tells the listener it is validating, then launches the
 * request on the SDK coroutine scope. On success it stores the returned access token, passes its
 * expiry to the listener and fires the success reporter. On failure only the listener hears of it.
 */
package com.zalririx.sdk.internal.services.oidc

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.Audience
import com.zalririx.sdk.internal.utils.Log
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenIdConnectAuthenticatorImpl(
    private val sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: TokenStorage<OpenIdConnectAccessToken>,
    private val zalririxStsHttpAdapter: ZalririxStsHttpAdapter,
    private val sdkScope: CoroutineScope,
    private val authenticationSuccessReporter: AuthenticationSuccessReporter,
) : OpenIdConnectAuthenticator {

    /**
     * This is recomputed on every read, and the cast throws ClassCastException unless the SDK was
     * configured with the OpenID Connect authorization style.
     */
    private val clientId: ClientId get() = (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId

    override fun validateToken(
        subjectToken: SubjectToken,
        deviceId: String,
        listener: TokenValidationListener,
    ) {
        // This is called synchronously on the caller's thread, before any network work starts.
        listener.onValidating(subjectToken)

        // The later listener callbacks run on whatever dispatcher sdkScope uses, not on the
        // caller's thread.
        sdkScope.launch {
            when (
                val result =
                    zalririxStsHttpAdapter.validateToken(
                        subjectToken,
                        Audience("https://aud.sdk.example/${sdkParameters.appDomain.value}"),
                        subjectToken.idPHint,
                        deviceId,
                        clientId,
                    )
            ) {
                is ZalririxStsHttpAdapter.Oauth2TokenResult.Success -> {
                    Log.d(
                        TAG,
                        "validateToken success",
                    )
                    // The token is stored before the listener and reporter run, so code they
                    // trigger can already read it from storage.
                    tokenStorage.saveAuthInfoAndNotify(result.response, result.response.expiresAt)
                    listener.onSuccess(TokenExpiry(result.response.expiresAt))
                    // This runs only on success and after the listener.
                    authenticationSuccessReporter.onAuthenticationSucceeded()
                }
                is ZalririxStsHttpAdapter.Oauth2TokenResult.Failure -> {
                    Log.d(
                        TAG,
                        "validateToken failure: ${result.error.description}",
                    )
                    // A failure never touches storage or the success reporter.
                    listener.onFailure(result.error)
                }
            }
        }
    }

    companion object {
        /**
         * This is the log tag for both the success and failure messages.
         */
        const val TAG = "OIDCAuthenticator"
    }
}
