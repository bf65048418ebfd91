package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import com.zalririx.sdk.internal.oidc.OidcSession

internal class Oauth2StsAdapter(zalririxSts: retrofit2.Retrofit) : TokenService {

    private val api: TokenService.TokenApi = zalririxSts.b(TokenService.TokenApi::class.java)
    override suspend fun exchangeSubjectToken(
        token: SubjectToken,
        session: OidcSession,
        hint: IdPHint,
        audience: String,
        id: ClientId
    ): Result {
        // Every Throwable from the call, not only network errors, goes to onApiFailure, so callers
        // always get a Result instead of an exception.
        return try {
            // Arguments are positional and must follow requestAccessToken's parameter order. The
            // subject token goes in under the "password" grant, and the "offline_access" scope
            // asks for a refresh token.
            val response = api.requestAccessToken(
                "password",
                "openid-connect-user-android",
                token.token,
                session.issuer(),
                "offline_access role:user",
                token.tokenType.rawValue,
                hint.value,
                audience,
                id.value,
            )
            Oauth2TokenResultHandler.onApiResponse(response)
        } catch (e: Throwable) {
            Oauth2TokenResultHandler.onApiFailure(e)
        }
    }

    override suspend fun refreshAccessToken(refreshToken: String, id: ClientId): Result {
        return try {
            val response = api.refreshAccessTokenRequest(
                "refresh_token",
                id.value,
                refreshToken
            )
            Oauth2TokenResultHandler.onApiResponse(response)
        } catch (e: Throwable) {
            Oauth2TokenResultHandler.onApiFailure(e)
        }
    }

    override suspend fun revokeRefreshToken(refreshToken: String, id: ClientId): RevokeResult {
        return try {
            // The client id comes before the token here, unlike refreshAccessTokenRequest.
            val response = api.revokeToken(id.value, refreshToken)
            Oauth2RevokeResultHandler.onApiResponse(response)
        } catch (e: Throwable) {
            Oauth2RevokeResultHandler.onApiFailure(e)
        }
    }

}
