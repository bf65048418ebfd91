/*
 * Exchanges a stored user authorization token for an OpenID Connect access token through an STS
 * validation call, and separately removes the old token. prepareTokenToOpenIDConnectMigration
 * reads the old token and device id synchronously. It then launches the network exchange on the
 * SDK scope and returns without waiting. A successful result is saved into the OIDC token storage.
 * clearOldTokenFollowingMigration checks its own conditions: it fails unless an old token is
 * stored and the injected session is an OpenIdConnectSession.
 */
package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapterImpl
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.DeviceIdRepository
import com.zalririx.sdk.internal.utils.Log
import com.zalririx.sdk.internal.utils.TokenStorage
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class OpenIDConnectMigrationSupportImpl internal constructor(
    internal val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: TokenStorage<UserAuthorizationToken>,
    internal val oidcTokenStorage: TokenStorage<OpenIdConnectAccessToken>,
    private val deviceIdRepository: DeviceIdRepository,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope,
) : OpenIDConnectMigrationSupport {
    override fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, stsUrl: URL?) {
        // If the stored token, its value or the device id is missing, the call returns silently
        // without sending a request or reporting an error.
        val oldToken = uatTokenStorage.loadToken() ?: return
        val tokenValue = oldToken.value() ?: return
        val deviceId = deviceIdRepository.getId() ?: return

        // A non-null stsUrl builds a copy of the shared Retrofit with that base URL; otherwise the
        // injected instance is used unchanged.
        val stsImpl = ZalririxStsHttpAdapterImpl(
            stsUrl?.let { stsRetrofit.newBuilder().baseUrl(it).build() } ?: stsRetrofit
        )

        val subjectToken = SubjectToken(
            tokenValue,
            SubjectToken.Type.ACCESS_TOKEN,
            IdPHint("zalririx"),
        )

        // The caller never sees the outcome, because failures are only logged. The audience is the
        // fixed prefix followed by the app domain value.
        sdkScope.launch {
            when (
                val result = stsImpl.validateToken(
                    token = subjectToken,
                    audience = Audience("https://aud.transit.example/${sdkParameters.appDomain.value}"),
                    idpHint = subjectToken.idPHint,
                    deviceId = deviceId,
                    clientId = clientId
                )
            ) {

                is ZalririxStsHttpAdapter.Oauth2TokenResult.Success -> {
                    Log.d(TAG, "validateToken success")
                    // The expiry is passed alongside the response as a separate argument.
                    oidcTokenStorage.saveAuthInfoAndNotify(
                        result.response,
                        result.response.expiresAt
                    )
                }

                is ZalririxStsHttpAdapter.Oauth2TokenResult.Failure -> {
                    Log.w(TAG, "validateToken failure: ${result.error.description}")
                }
            }
        }
    }

    override fun clearOldTokenFollowingMigration(): Result<Unit> {
        val oldToken = uatTokenStorage.loadToken()
        oldToken ?: return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOldToken)
        // This checks the session type fixed at construction, not whether an OIDC token has
        // actually been stored.
        if (session !is OpenIdConnectSession) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOIDCSession)
        }

        // Only the old token is removed; the OIDC token storage is left untouched.
        uatTokenStorage.deleteToken(false)
        return Result.success(Unit)
    }

    companion object {
        val TAG = "OpenIDConnectMigrationSupport"
    }
}
