/*
 * Implements the token-service contract by building the Retrofit Api from the injected
 * ZalririxSts-qualified Retrofit instance. Every call follows the same pattern: send the request,
 * pass the Response to a result handler, and pass any thrown error to that handler's failure path.
 * Issuing and refreshing share Oauth2TokenResultHandler, while revocation uses
 * Oauth2RevokeResultHandler.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.ZalririxSts
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import com.zalririx.sdk.internal.oidc.Audience
import retrofit2.Retrofit

internal class ZalririxStsHttpAdapterImpl(@ZalririxSts zalririxSts: Retrofit) : ZalririxStsHttpAdapter {

    private val api: ZalririxStsHttpAdapter.Api = zalririxSts.create(ZalririxStsHttpAdapter.Api::class.java)

    override suspend fun validateToken(
        subjectToken: SubjectToken,
        audience: Audience,
        iDPHint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): ZalririxStsHttpAdapter.Oauth2TokenResult =
        try {
            // The arguments are positional: grant_type is "password", the fixed client name goes
            // into username, and the subject token's string goes into password. They are followed
            // by the audience, the fixed scope list, the token type's raw value, the IdP hint, the
            // device id and the client id.
            api.validateToken(
                "password",
                "openid-connect-user-android",
                subjectToken.token,
                audience.value,
                "offline_access role:user role:restrictedUser",
                subjectToken.tokenType.rawValue,
                iDPHint.value,
                deviceId,
                clientId.value
            ).let(Oauth2TokenResultHandler::onApiResponse)
        } catch (e: Throwable) {
            // A throwable from the call or from the response handler becomes a result through
            // onApiFailure instead of propagating from here.
            Oauth2TokenResultHandler.onApiFailure(e)
        }

    override suspend fun refreshToken(refreshToken: String, clientId: ClientId) =
        try {
            api.refreshToken("refresh_token", clientId.value, refreshToken)
                .let(Oauth2TokenResultHandler::onApiResponse)
        } catch (e: Throwable) {
            Oauth2TokenResultHandler.onApiFailure(e)
        }

    /**
     * Revocation sends only the client id and the refresh token, under the form field named token.
     */
    override suspend fun revokeToken(refreshToken: String, clientId: ClientId) =
        try {
            api.revokeToken(clientId.value, refreshToken)
                .let(Oauth2RevokeResultHandler::onApiResponse)
        } catch (e: Throwable) {
            Oauth2RevokeResultHandler.onApiFailure(e)
        }
}
