package com.zalririx.androidkit.travel.checkin.model

import androidx.annotation.DrawableRes
import com.zalririx.androidkit.common.model.accessibility.AccessibilityUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

/**
 * @param arrowResource drawable resource of the arrow
 * @param isChecked whether the slider is checked or not
 * @param chargeInfoVisibility visibility of the charge info
 * @param accessibility [AccessibilityUiModel] description
 * @param colors [SliderColorsUiModel] for the slider element
 */
internal data class CheckInSliderUiModel(
    @DrawableRes val arrowResource: Int?,
    val isChecked: Boolean,
    val chargeInfoVisibility: Visibility,
    val accessibility: AccessibilityUiModel,
    val colors: SliderColorsUiModel
) : UiModel
