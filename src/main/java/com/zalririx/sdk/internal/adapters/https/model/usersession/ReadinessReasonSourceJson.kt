/*
 * Lists the sources a readiness reason can come from, each with a lowercase wire name.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.ReadinessReasonSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ReadinessReasonSerializer, not the plugin-generated enum
 * serializer.
 */
@Serializable(with = ReadinessReasonSerializer::class)
enum class ReadinessReasonSourceJson {
    @SerialName("device") DEVICE,
    @SerialName("user") USER,
    @SerialName("system") SYSTEM,
    @SerialName("unknown") UNKNOWN,
}
