package com.zalririx.journeysummary.domain.model

/**
 * Represents the check-in and check-out steps of a journey.
 * Each step type has different properties.
 */
sealed interface JourneyStep {
    /**
     * Check-in carries only the departure time; the arrival time belongs to CheckOut.
     */
    data class CheckIn(val departAt: Long) : JourneyStep
    data class CheckOut(val arrivedAt: Long, val isMitaVio: Boolean) : JourneyStep
}
