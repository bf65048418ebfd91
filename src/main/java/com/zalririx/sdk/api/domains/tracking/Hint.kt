package com.zalririx.sdk.api.domains.tracking

import unnamed.BeaconId

/**
 * Describes a hint which can affect the quality of tracking.
 */
public data class Hint(
    val id: BeaconId,
    val type: HintType,
)
