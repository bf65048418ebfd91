/*
 * Display data for a check-out step; iconRes must be a drawable resource ID.
 */
package com.zalririx.journeysummary.ui.model

import androidx.annotation.DrawableRes

data class CheckOutStepUiModel(
    val contentDescription: String,
    val label: String,
    val arrivedAt: String,
    val isMitaVio: Boolean,
    @DrawableRes val iconRes: Int,
)
