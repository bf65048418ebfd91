/*
 * Station identified by id, with a display name and transport mode.
 */
package com.zalririx.app.shared.timetable.domain.model

data class Station(
    val id: String,
    val name: String,
    val ptMode: PublicTransportMode,
)
