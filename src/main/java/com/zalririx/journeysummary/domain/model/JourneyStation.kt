package com.zalririx.journeysummary.domain.model

/**
 * Represents station in a journey. Its either start, intermediate or end station, each with different properties.
 */
sealed interface JourneyStation {
    /**
     * Start has only a departure time and End only an arrival time; Intermediate carries both.
     */
    data class Start(val name: String, val departAt: Long, val journeyRoute: JourneyRoute) : JourneyStation

    data class Intermediate(val name: String, val departAt: Long, val arriveAt: Long, val journeyRoute: JourneyRoute) : JourneyStation

    data class End(val name: String, val arriveAt: Long, val journeyRoute: JourneyRoute) : JourneyStation
}
