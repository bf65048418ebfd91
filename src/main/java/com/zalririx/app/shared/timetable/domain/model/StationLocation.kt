/*
 * Station coordinates held as latitude and longitude doubles.
 */
package com.zalririx.app.shared.timetable.domain.model

data class StationLocation(
    val latitude: Double,
    val longitude: Double,
)
