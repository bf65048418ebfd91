package com.zalririx.sdk.api.domains.journey.v3

/**
 * The route of a public transport leg: its name and GTFS route type code.
 */
interface RouteInfo {
    val name: String
    val gtfsType: String
}
