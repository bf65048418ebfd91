package com.zalririx.androidkit.travel.checkin.model

import androidx.annotation.ColorInt
import com.zalririx.common.ui.model.UiModel

/**
 * @param outerTrack the color for the track slider
 * @param innerThumb the color for the thumb slider
 * @param hint the color for the hint text elements
 * @param trackGradient the colors gradient for the track slider background
 */
data class SliderColorsUiModel(
    @ColorInt val outerTrack: Int,
    @ColorInt val innerThumb: Int,
    @ColorInt val hint: Int,
    val trackGradient: GradientColorUiModel
) : UiModel {
    /**
     * @param start the start gradient color
     * @param middle the middle gradient color
     * @param end the end gradient color
     */
    data class GradientColorUiModel(
        @ColorInt val start: Int,
        @ColorInt val middle: Int,
        @ColorInt val end: Int
    ) : UiModel
}
