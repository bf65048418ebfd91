/*
 * Walking leg variant holding whole minutes and an accessibility description.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

internal data class WalkingLegUiModel(
  val durationInMinutes: Int,
  val contentDescription: String,
) : JourneyLegUiModel
