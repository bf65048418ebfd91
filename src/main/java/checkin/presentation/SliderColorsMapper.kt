/*
 * Chooses the slider's color resources for a TrackingState: thumb, track gradient, outer track and
 * hint background. Each helper is an exhaustive when over the states, but the groupings differ
 * between helpers, so one state can share a color with different states depending on the part.
 * Tracking and CheckingOut fall in the same group in all four helpers.
 */
package checkin.presentation

import app.checkin.TrackingState
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.checkin.model.SliderColorsUiModel
import com.zalririx.androidkit.travel.checkin.model.SliderColorsUiModel.GradientColorUiModel

class SliderColorsMapper {
    fun toUiModel(data: TrackingState): SliderColorsUiModel {
        return SliderColorsUiModel(
            innerThumb = getThumbColor(data),
            trackGradient = getGradientColor(data),
            outerTrack = getTrackColor(data),
            hint = getBackgroundColor(data)
        )
    }

    /**
     * These groups differ from the track groups. DravaTra shares the light background with
     * Ready, but its track matches Disabled.
     */
    private fun getBackgroundColor(data: TrackingState): Int {
        return when (data) {
            TrackingState.CheckingOut,
            TrackingState.Tracking,
            -> R.color.grayscale_100

            TrackingState.Disabled,
            TrackingState.Ready,
            TrackingState.CheckingIn,
            TrackingState.DravaTra,
            -> R.color.grayscale_020
        }
    }

    /**
     * There are three groups: Tracking with CheckingOut, DravaTra with Disabled, and CheckingIn
     * with Ready. For example, Ready gets general_confirm while DravaTra gets grayscale_100.
     */
    private fun getTrackColor(data: TrackingState): Int {
        return when (data) {
            TrackingState.CheckingOut,
            TrackingState.Tracking,
            -> R.color.color_da1729

            TrackingState.DravaTra,
            TrackingState.Disabled,
            -> R.color.grayscale_100

            TrackingState.CheckingIn,
            TrackingState.Ready,
            -> R.color.general_confirm
        }
    }

    /**
     * This uses the same three groups as getTrackColor. Each GradientColorUiModel takes three
     * color resources, and the DravaTra/Disabled group repeats one resource in all three, so that
     * gradient has no change of color.
     */
    private fun getGradientColor(data: TrackingState): GradientColorUiModel {
        return when (data) {
            TrackingState.CheckingOut,
            TrackingState.Tracking,
            -> GradientColorUiModel(
                R.color.color_58eeeeee,
                R.color.color_00d8d8d8,
                R.color.color_00d8d8d8
            )

            TrackingState.DravaTra,
            TrackingState.Disabled,
            -> GradientColorUiModel(
                R.color.color_eef0f5,
                R.color.color_eef0f5,
                R.color.color_eef0f5
            )

            TrackingState.CheckingIn,
            TrackingState.Ready,
            -> GradientColorUiModel(
                R.color.color_00ffffff,
                R.color.color_16ffffff,
                R.color.color_ffffffff
            )
        }
    }

    /**
     * Only Tracking and CheckingOut get general_confirm for the thumb. The other four states share
     * color_eef0f5, the same resource used in the DravaTra/Disabled gradient.
     */
    private fun getThumbColor(data: TrackingState): Int {
        return when (data) {
            TrackingState.CheckingOut,
            TrackingState.Tracking,
            -> R.color.general_confirm

            TrackingState.DravaTra,
            TrackingState.Disabled,
            TrackingState.CheckingIn,
            TrackingState.Ready,
            -> R.color.color_eef0f5
        }
    }
}
