/*
 * Calls the token service to exchange an OIDC subject token, refresh an access token and revoke a
 * refresh token. Each method calls the suspending Retrofit API and hands the response to a result
 * handler. It then maps the handler's outcome into the matching TokenService result type. Any
 * throwable from the call goes to that same handler's onApiFailure instead.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenEmptyResult
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenResult
import com.zalririx.sdk.internal.oidc.Audience

internal class Oauth2StsAdapter(zalririxSts: retrofit2.Retrofit) : TokenService {

    private val api: TokenService.TokenApi = zalririxSts.create(TokenService.TokenApi::class.java)
    override suspend fun exchangeSubjectToken(
        oidcSubjectToken: SubjectToken,
        audience: Audience,
        idPHint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): TokenService.TokenRefreshResult {
        return try {
            // The literal strings are sent unchanged on every exchange. Only the token, its type,
            // the audience, the IdP hint, the device id and the client id vary per call. All
            // arguments are positional, so their order must match the parameters declared in
            // TokenApi.
            val response = api.requestAccessToken(
                "password",
                "openid-connect-user-android",
                oidcSubjectToken.token,
                audience.value,
                "offline_access role:user",
                oidcSubjectToken.tokenType.rawValue,
                idPHint.value,
                deviceId,
                clientId.value,
            )
            // Exchange and refresh share Oauth2TokenResultHandler, so both produce the same
            // success and failure shapes.
            Oauth2TokenResultHandler.onApiResponse(response).toRefreshResult()
        } catch (e: Throwable) {
            Oauth2TokenResultHandler.onApiFailure(e).toRefreshResult()
        }
    }

    override suspend fun refreshAccessToken(refreshToken: String, clientId: ClientId): TokenService.TokenRefreshResult {
        return try {
            val response = api.refreshAccessTokenRequest(
                "refresh_token",
                clientId.value,
                refreshToken
            )
            Oauth2TokenResultHandler.onApiResponse(response).toRefreshResult()
        } catch (e: Throwable) {
            Oauth2TokenResultHandler.onApiFailure(e).toRefreshResult()
        }
    }

    override suspend fun revokeRefreshToken(refreshToken: String, clientId: ClientId): TokenService.TokenExchangeResult {
        return try {
            // Revocation goes through Oauth2RevokeResultHandler. Its Oauth2TokenEmptyResult is
            // mapped to a TokenExchangeResult rather than a refresh result.
            val response = api.revokeToken(clientId.value, refreshToken)
            Oauth2RevokeResultHandler.onApiResponse(response).toExchangeResult()
        } catch (e: Throwable) {
            Oauth2RevokeResultHandler.onApiFailure(e).toExchangeResult()
        }
    }

    /**
     * The when covers both result cases exhaustively. Success forwards its response and Failure
     * forwards its error, without inspecting either.
     */
    private fun Oauth2TokenResult.toRefreshResult(): TokenService.TokenRefreshResult = when (this) {
        is Oauth2TokenResult.Success -> TokenService.TokenRefreshResult.TokenRefreshSuccess(response)
        is Oauth2TokenResult.Failure -> TokenService.TokenRefreshResult.TokenRefreshFailure(error)
    }

    private fun Oauth2TokenEmptyResult.toExchangeResult(): TokenService.TokenExchangeResult = when (this) {
        is Oauth2TokenEmptyResult.Success -> TokenService.TokenExchangeResult.TokenExchangeSuccess(response)
        is Oauth2TokenEmptyResult.Failure -> TokenService.TokenExchangeResult.TokenExchangeFailure(error)
    }

}
