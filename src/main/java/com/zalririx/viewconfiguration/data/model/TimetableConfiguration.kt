/*
 * Holds one serializable flag saying whether timetable content is visible.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TimetableConfiguration(val isVisible: Boolean)
