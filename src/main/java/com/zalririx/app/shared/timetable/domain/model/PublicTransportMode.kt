/*
 * Transport modes used by services and stations; OTHER and UNKNOWN are separate entries.
 */
package com.zalririx.app.shared.timetable.domain.model

enum class PublicTransportMode {
    AIR,
    BUS,
    METRO,
    RAIL,
    TROLLEY_BUS,
    TRAM,
    WATER,
    CABLEWAY,
    FUNICULAR,
    LIFT,
    OTHER,
    UNKNOWN;
}
