/*
 * Describes a named station with optional arrival and departure timestamps, a type and an optional
 * route.
 */
package com.zalririx.common.domain.model

data class TimedStation(
    val name: String,
    val arriveAtTimestamp: Timestamp?,
    val departAtTimestamp: Timestamp?,
    val type: TimedStationType,
    val route: Route?
)
