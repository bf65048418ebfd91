package com.zalririx.sdk.internal.adapters.https.model.sts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The STS token endpoint's answer (OAuth 2 token response). expires_in counts seconds from the
 * moment the answer arrives.
 */
@Serializable
internal data class OpenIdConnectAccessTokenRest(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("scope") val scope: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Long,
)
