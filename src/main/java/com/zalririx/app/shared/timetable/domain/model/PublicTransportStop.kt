package com.zalririx.app.shared.timetable.domain.model

/**
 * A stop of a public transport event, known by its name.
 */
data class PublicTransportStop(
    val name: String,
)
