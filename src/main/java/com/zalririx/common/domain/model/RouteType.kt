/*
 * Transport modes a Route can carry, plus an Unknown value.
 */
package com.zalririx.common.domain.model

enum class RouteType {
    Tram,
    Subway,
    Rail,
    Bus,
    Ferry,
    CableCar,
    Gondola,
    Funicular,
    Unknown
}
