package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * expiresAt is read through InstantSerializer, so the JSON value becomes a Instant.
 */
@Serializable
internal data class OTPResponse(
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("tokenTemplate")
    val tokenTemplate: String,
    @SerialName("expiresAt")
    @Serializable(with = InstantSerializer::class)
    val expiresAt: Instant
)
