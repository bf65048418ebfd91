/*
 * Defines the contract for the OAuth2 security token service: issuing tokens from a subject token,
 * refreshing them, and revoking a refresh token. The nested Api maps each operation onto a
 * form-encoded POST against the token or revoke path. Implementations wrap those Retrofit
 * responses in the sealed result types, so callers branch on Success or Failure instead of reading
 * raw HTTP responses. Token calls yield an OpenIdConnectAccessToken, while revocation keeps only
 * the raw response body.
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

internal interface ZalririxStsHttpAdapter {

    /**
     * Result of a token-issuing call; Failure carries an OpenIdConnectAuthError rather than an
     * exception.
     */
    sealed class Oauth2TokenResult {

        class Success(val response: OpenIdConnectAccessToken) : Oauth2TokenResult()

        class Failure(val error: OpenIdConnectAuthError) : Oauth2TokenResult()
    }

    /**
     * The same split for revocation, where success keeps only the raw body.
     */
    sealed class Oauth2TokenEmptyResult {

        class Success(val response: ResponseBody) : Oauth2TokenEmptyResult()

        class Failure(val error: OpenIdConnectAuthError) : Oauth2TokenEmptyResult()
    }

    interface Api {
        @FormUrlEncoded
        @POST("token")
        suspend fun validateToken(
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
         * Refresh and validate post to the same token path, and the grant_type field selects the
         * flow.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun refreshToken(
            @Field("grant_type") grandType: String,
            @Field("client_id") clientId: String,
            @Field("refresh_token") refreshToken: String
        ): Response<OpenIdConnectAccessTokenRest>

        @FormUrlEncoded
        @POST("revoke")
        suspend fun revokeToken(
            @Field("client_id") clientId: String,
            @Field("token") refreshToken: String
        ): Response<ResponseBody>
    }

    suspend fun validateToken(
        subjectToken: SubjectToken,
        audience: Audience,
        iDPHint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): Oauth2TokenResult

    suspend fun refreshToken(
        refreshToken: String,
        clientId: ClientId
    ): Oauth2TokenResult

    suspend fun revokeToken(
        refreshToken: String,
        clientId: ClientId
    ): Oauth2TokenEmptyResult

    companion object {
        /**
         * Production base address; it ends in a slash, so Retrofit resolves the relative token and
         * revoke paths beneath it.
         */
        const val StsProdUrl = "https://sts.transit.example/oauth2/"
    }
}
