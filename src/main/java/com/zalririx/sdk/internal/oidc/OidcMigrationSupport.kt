/*
 * Moves a user from the stored legacy token to OpenID Connect and later removes the legacy token.
 * prepareTokenToOpenIDConnectMigration exchanges the legacy access token at the token service and
 * persists the returned token in OIDC storage. clearOldTokenFollowingMigration deletes the legacy
 * token only once the session is an OpenIdConnectSession, so it is meant to be called after the
 * exchange has produced an OIDC session.
 */
package com.zalririx.sdk.internal.oidc

import android.util.Log
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.adapters.Oauth2StsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.DeviceIdRepository
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenStorage
import com.zalririx.sdk.internal.utils.TokenNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.net.URL

internal class OidcMigrationSupport(
    private val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: TokenNotifier,
    private val oidcTokenStorage: OpenIdConnectTokenStorage,
    private val deviceIdRepository: DeviceIdRepository,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope
) : OpenIDConnectMigrationSupport {
    override fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, url: URL?) {
        // A missing legacy token or device id ends the call silently, with no error reported to
        // the caller.
        val oldToken = uatTokenStorage.loadToken()?.value() ?: return
        val deviceId = deviceIdRepository.id ?: return
        // A given url rebuilds a copy of the STS Retrofit with that base URL; null keeps the
        // configured one.
        val retrofit = url?.let { stsRetrofit.newBuilder().baseUrl(it).build() } ?: stsRetrofit
        val adapter = Oauth2StsAdapter(retrofit)
        val subjectToken = SubjectToken(oldToken, SubjectToken.Type.ACCESS_TOKEN, IdPHint("zalririx"))
        // The exchange runs in the background and this method returns before it finishes, so the
        // caller sees the outcome only through OIDC storage.
        sdkScope.launch {
            // The audience ends with the app domain value, e.g. domain value "shop" gives a path
            // of "/shop".
            val audience = Audience("https://aud.sdkvendor.example/${sdkParameters.appDomain.value}")
            when (
                val result =
                    adapter.exchangeSubjectToken(
                        oidcSubjectToken = subjectToken,
                        audience = audience,
                        idPHint = subjectToken.idPHint,
                        deviceId = deviceId,
                        clientId = clientId
                    )
            ) {
                is TokenService.TokenRefreshResult.TokenRefreshSuccess -> {
                    Log.d(TAG, "validateToken success")
                    oidcTokenStorage.persist(result.response)
                }

                is TokenService.TokenRefreshResult.TokenRefreshFailure -> {
                    // Failure is only logged; nothing is persisted and no retry happens.
                    Log.w(TAG, "validateToken failure: ${result.error.description}")
                }
            }
        }
    }

    override fun clearOldTokenFollowingMigration(): Result<Unit> {
        if (uatTokenStorage.loadToken() == null) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOldToken)
        }
        // The session's type stands in for proof that migration succeeded; any other session type
        // blocks the clear.
        val hasOidcSession = session is OpenIdConnectSession
        if (!hasOidcSession) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOIDCSession)
        }
        // Listeners registered on the legacy storage are not told about this clear.
        uatTokenStorage.clearToken(notifyListeners = false)
        return Result.success(Unit)
    }

    companion object {
        val TAG = OpenIDConnectMigrationSupport::class.java.simpleName
    }
}
