/*
 * Platform with a required planned value; estimated is null when absent.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TimetablePlatformRemote(
    val planned: String,
    val estimated: String? = null
)
