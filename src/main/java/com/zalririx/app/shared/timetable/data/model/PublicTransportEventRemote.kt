/*
 * Holds one serialized stop event: its time, stop and a platform that is null when absent.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PublicTransportEventRemote(
    val time: TimetableTimeRemote,
    val stop: PublicTransportStopRemote,
    val platform: TimetablePlatformRemote? = null,
)
