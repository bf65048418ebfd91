package com.zalririx.androidkit.journey.details.domain.model

internal sealed interface JourneyStep {

    data class CheckIn(
        val departAt: Long,
    ) : JourneyStep

    /**
     * Only check-out carries the isMitaVio flag; check-in has just a departure time.
     */
    data class CheckOut(
        val arrivedAt: Long,
        val isMitaVio: Boolean
    ) : JourneyStep
}
