/*
 * Field-less singleton leg variant, so every instance compares equal.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

internal data object CurrentLocationLegUiModel : JourneyLegUiModel
