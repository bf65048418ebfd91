/*
 * Carries the JSON body of an authentication reply: a user token plus its expiry time, each
 * decoded by the custom serializer named on its field.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.UserAuthorizationTokenSerializer

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
internal data class AuthResponse(
    @SerialName("token")
    @Serializable(with = UserAuthorizationTokenSerializer::class)
    val token: UserAuthorizationToken,
    @SerialName("expiresAt")
    @Serializable(with = InstantMillisSerializer::class)
    val expiresAt: Instant
)
