/*
 * Groups the colour ints for a slider: the outer track, inner thumb and hint, plus a three-stop
 * gradient for the track.
 */
package com.zalririx.oldtravel.ui.model

import androidx.annotation.ColorInt
import com.zalririx.common.ui.model.UiModel

data class SliderColorsUiModel(
    @ColorInt val outerTrack: Int,
    @ColorInt val innerThumb: Int,
    @ColorInt val hint: Int,
    val trackGradient: GradientColorUiModel
): UiModel {
    data class GradientColorUiModel(
        @ColorInt val start: Int,
        @ColorInt val middle: Int,
        @ColorInt val end: Int
    ): UiModel
}
