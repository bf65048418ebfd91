package com.zalririx.sdk.api.domains.tracking

/**
 * Reason for a not ready state.
 */
public data class NotReadyReason(
    val type: NotReadyReasonType,
)
