package com.zalririx.app.shared.timetable.domain.model

import unnamed.Timestamp

/**
 * A user's position at a given time.
 */
data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    val time: Timestamp,
)
