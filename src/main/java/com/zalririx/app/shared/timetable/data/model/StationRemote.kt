/*
 * Serializable station record; a missing ptMode decodes as UNKNOWN instead of failing.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class StationRemote(
    val stationId: String,
    val name: String,
    val ptMode: PublicTransportModeRemote = PublicTransportModeRemote.UNKNOWN
)
