/*
 * Wraps one time string value in its own dedicated type.
 */
package com.zalririx.history.ui.journey.model

internal data class DayTimeUiModel(val value: String)
