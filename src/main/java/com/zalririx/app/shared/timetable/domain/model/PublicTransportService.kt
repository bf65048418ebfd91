/*
 * Service name and transport mode, plus a destination that may be null.
 */
package com.zalririx.app.shared.timetable.domain.model

data class PublicTransportService(
    val name: String,
    val destination: String?,
    val ptMode: PublicTransportMode,
)
