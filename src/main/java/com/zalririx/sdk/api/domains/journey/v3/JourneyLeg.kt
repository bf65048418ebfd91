package com.zalririx.sdk.api.domains.journey.v3

/**
 * One leg of a journey: on public transport, or not.
 */
sealed interface JourneyLeg

/** A leg on one public transport route, through the stations passed. */
interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}
