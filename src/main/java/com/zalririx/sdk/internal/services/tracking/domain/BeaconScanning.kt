package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

/**
 * The beacon scanning settings that come with a tracker; kept as they are sent.
 */
@Serializable
internal data class BeaconScanning(
    val uuids: List<String>? = null,
)
