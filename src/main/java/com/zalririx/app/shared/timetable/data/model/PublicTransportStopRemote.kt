/*
 * Serializable holder for a stop name; decoding fails when name is absent.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PublicTransportStopRemote(
    val name: String
)
