package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantStringSerializer

@kotlinx.serialization.Serializable
internal data class TelemetryEventRest (
        val type: String,
        @kotlinx.serialization.Serializable(with = InstantStringSerializer::class)
        val createdAt: Instant,
        val data: String,
)
