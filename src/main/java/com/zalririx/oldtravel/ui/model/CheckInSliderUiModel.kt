/*
 * Holds the check-in slider's full render state: arrow, checked flag, charge info, accessibility
 * and colors.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.ui.model.UiModel

data class CheckInSliderUiModel(
    val arrowResource: Int?,
    val isChecked: Boolean,
    val chargeInfoIsVisible: Boolean,
    val accessibility: CheckInSliderAccessibilityUiModel,
    val colors: SliderColorsUiModel,
) : UiModel
