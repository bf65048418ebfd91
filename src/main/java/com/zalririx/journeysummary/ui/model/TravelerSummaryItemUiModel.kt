/*
 * One traveler row for display, in which subtitle and count may be null.
 */
package com.zalririx.journeysummary.ui.model

data class TravelerSummaryItemUiModel(
    val name: String,
    val subtitle: String?,
    val count: Int?,
)
