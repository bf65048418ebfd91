package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Tokens come from the OpenID Connect token service at [stsUrl], for the app's [clientId].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OpenIdConnectAuthorizationStyle(
    val clientId: ClientId,
    @Contextual val stsUrl: URL,
) : AuthorizationStyle() {
    @EncodeDefault
    override val type: String = "oidc"
}
