package com.zalririx.sdk.api.domains.tracking

/**
 * Reason for a standby state.
 */
public data class StandbyReason(
    val type: StandbyReasonType,
)
