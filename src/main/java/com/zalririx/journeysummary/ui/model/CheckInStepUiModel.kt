/*
 * Holds a check-in step's accessibility description and departure time as display-ready strings.
 */
package com.zalririx.journeysummary.ui.model

data class CheckInStepUiModel(
    val contentDescription: String,
    val departAt: String
)
