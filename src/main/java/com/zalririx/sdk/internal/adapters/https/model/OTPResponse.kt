package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.Timestamp

/**
 * expiresAt is read through InstantSerializer, so the JSON value becomes a Timestamp.
 */
@Serializable
internal data class OTPResponse(
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("tokenTemplate")
    val tokenTemplate: String,
    @SerialName("expiresAt")
    @Serializable(with = InstantSerializer::class)
    val expiresAt: Timestamp
)
