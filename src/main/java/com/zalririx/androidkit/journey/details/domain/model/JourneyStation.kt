/*
 * A sealed set of three station kinds, so a when over it can be exhaustive; each kind carries a
 * route.
 */
package com.zalririx.androidkit.journey.details.domain.model

internal sealed interface JourneyStation {
    /**
     * Has a departure time but no arrival time.
     */
    data class Start(
        val name: String,
        val departAt: Long,
        val journeyRoute: JourneyRoute
    ) : JourneyStation

    data class Intermediate(
        val name: String,
        val departAt: Long,
        val arriveAt: Long,
        val journeyRoute: JourneyRoute
    ) : JourneyStation

    /**
     * Has an arrival time but no departure time.
     */
    data class End(
        val name: String,
        val arriveAt: Long,
        val journeyRoute: JourneyRoute
    ) : JourneyStation
}
