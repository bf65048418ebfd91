/*
 * Records why and when a journey was checked out, plus an optional tracker-closing time.
 */
package com.zalririx.common.domain.model

data class JourneyDataCheckOut(
    val reason: CheckoutReason,
    val timestamp: Timestamp,
    val trackerClosedAtTimestamp: Timestamp?
)
