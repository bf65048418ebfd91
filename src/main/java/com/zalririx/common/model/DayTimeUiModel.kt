package com.zalririx.common.model

import com.zalririx.common.ui.model.UiModel

/**
 * The formatted time of day of a journey event, as the history list shows it.
 */
data class DayTimeUiModel(
    val timeValue: String,
) : UiModel {
    val formattedTime: String
        get() = timeValue
}
