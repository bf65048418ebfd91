/*
 * Display details of one service in a search result; destination, platform and initial walking
 * time are nullable, and platform change defaults to false.
 */
package com.zalririx.app.shared.timetable.ui.search.model

import com.zalririx.app.shared.timetable.ui.common.model.PublicTransportModeUiModel

data class ServiceDetailsUiModel(
    val name: String,
    val destination: String?,
    val ptModel: PublicTransportModeUiModel,
    val departurePlatform: String?,
    val isDeparturePlatformChanged: Boolean = false,
    val initialWalkingTimeMin: Int? = null,
)
