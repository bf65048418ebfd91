/*
 * Declares the OpenID Connect token operations (subject token exchange, access token refresh and
 * refresh token revocation) together with the form-encoded Retrofit endpoints in TokenApi. Callers
 * branch on sealed result classes, whose failure cases carry an OpenIdConnectAuthError. Exchange
 * and refresh both yield TokenRefreshResult, while revocation yields TokenExchangeResult.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import com.zalririx.sdk.internal.oidc.Audience
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface TokenService {

    /**
     * TokenExchangeSuccess keeps its ResponseBody private, so callers can tell success from
     * failure but cannot read the body.
     */
    sealed class TokenExchangeResult {
        class TokenExchangeSuccess(private val response: ResponseBody) : TokenExchangeResult()

        class TokenExchangeFailure(val error: OpenIdConnectAuthError) :
            TokenExchangeResult()
    }

    /**
     * Returns TokenRefreshResult, so a successful exchange hands back the same
     * OpenIdConnectAccessToken type as a refresh.
     */
    suspend fun exchangeSubjectToken(
        oidcSubjectToken: SubjectToken,
        audience: Audience,
        idPHint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): TokenRefreshResult

    sealed class TokenRefreshResult {
        class TokenRefreshSuccess(val response: OpenIdConnectAccessToken) : TokenRefreshResult()

        class TokenRefreshFailure(val error: OpenIdConnectAuthError) :
            TokenRefreshResult()
    }

    /**
     * The refresh token is a plain String here rather than a wrapper type like SubjectToken.
     */
    suspend fun refreshAccessToken(refreshToken: String, clientId: ClientId): TokenRefreshResult

    suspend fun revokeRefreshToken(refreshToken: String, clientId: ClientId): TokenExchangeResult

    interface TokenApi {

        /**
         * Fields are sent form-encoded in the request body. This call and
         * refreshAccessTokenRequest both post to "token" and differ in the fields they send,
         * including grant_type (the grandType parameter).
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun requestAccessToken(
            @Field("grant_type") grandType: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("audience") audience: String,
            @Field("scope") scope: String,
            @Field("subject_token_type") subjectTokenType: String,
            @Field("h_idp_hint") iDPHint: String,
            @Field("device_id") deviceId: String,
            @Field("client_id") clientId: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * Requests an access token, using the given refresh token.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun refreshAccessTokenRequest(
            @Field("grant_type") grandType: String,
            @Field("client_id") clientId: String,
            @Field("refresh_token") refreshToken: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * The refresh token goes in the "token" field and the raw response body is returned
         * unparsed.
         */
        @FormUrlEncoded
        @POST("revoke")
        suspend fun revokeToken(
            @Field("client_id") clientId: String,
            @Field("token") refreshToken: String
        ): Response<ResponseBody>
    }
}
