package com.zalririx.androidkit.journey.details.domain.model

/**
 * The kind of public transport a station was reached by, with the route's description (a line
 * name such as "S3"); Unknown carries none.
 */
sealed class JourneyRoute {
    data class Bus(val description: String) : JourneyRoute()
    data class CableCar(val description: String) : JourneyRoute()
    data class Ferry(val description: String) : JourneyRoute()
    data class Funicular(val description: String) : JourneyRoute()
    data class Gondola(val description: String) : JourneyRoute()
    data class Rail(val description: String) : JourneyRoute()
    data class Subway(val description: String) : JourneyRoute()
    data class Tram(val description: String) : JourneyRoute()
    data object Unknown : JourneyRoute()
}
