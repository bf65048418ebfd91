package com.zalririx.common.domain.model

/**
 * A leg of a journey.
 */
sealed interface JourneyLeg {
    /**
     * Non PT (Public transport) leg.
     */
    data class JourneyNonPtLeg(
        val startTimeTimestamp: Timestamp,
        val endTimeTimestamp: Timestamp,
        val transportType: NonPtTransportType
    ) : JourneyLeg

    /**
     * Public transport leg.
     */
    data class JourneyPtLeg(
        val stations: List<TimedStation>,
        val route: Route
    ) : JourneyLeg
}
