/*
 * The fixed set of public transport modes the timetable UI can display.
 */
package com.zalririx.app.shared.timetable.ui.common.model

enum class PublicTransportModeUiModel {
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
}
