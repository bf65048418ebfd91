package com.zalririx.app.shared.timetable.domain.model

import com.zalririx.sdk.api.domains.Instant

/**
 * A user's position at a given time.
 */
data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    val time: Instant,
)
