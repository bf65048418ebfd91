/*
 * Turns a TrackingState into the check-in slider's accessibility settings: whether it can take
 * focus, whether it is enabled, and which string resource is announced. toUiModel calls three
 * exhaustive when-mappings, one per field, so a new TrackingState value will not compile until
 * each mapping handles it.
 */
package checkin.presentation

import app.checkin.TrackingState
import com.zalririx.androidkit.R
import com.zalririx.androidkit.common.model.accessibility.AccessibilityUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel

class AccessibilityMapper {
    fun toUiModel(data: TrackingState): AccessibilityUiModel {
        return AccessibilityUiModel(
            isFocusable = isSliderActive(data),
            isEnabled = isSliderEnabled(data),
            contentDescription = buildAnnouncement(data)
        )
    }

    /**
     * Picks the announcement string resource. CheckingIn and CheckingOut share the journey-started
     * text, and Disabled uses the not-ready label.
     */
    private fun buildAnnouncement(data: TrackingState): LabelUiModel {
        return when (data) {
            // DravaTra announces the journey end even though the slider is neither enabled nor
            // active in that state.
            TrackingState.Tracking, TrackingState.DravaTra -> StringResLabelUiModel(
                R.string.AccessibilityJourneyEndAnnouncement
            )

            TrackingState.Ready -> StringResLabelUiModel(
                R.string.AccessibilityJourneyStartAnnouncement
            )

            TrackingState.Disabled -> StringResLabelUiModel(
                R.string.CheckinButtonNotReadyAccessibilityLabel
            )

            TrackingState.CheckingIn, TrackingState.CheckingOut -> StringResLabelUiModel(
                R.string.AccessibilityJourneyStartedAnnouncement
            )
        }
    }

    /**
     * Only Tracking and Ready give true. Every transitional state, and DravaTra, leaves the slider
     * disabled.
     */
    private fun isSliderEnabled(data: TrackingState): Boolean {
        return when (data) {
            TrackingState.Tracking,
            TrackingState.Ready,
            -> true

            TrackingState.Disabled,
            TrackingState.DravaTra,
            TrackingState.CheckingIn,
            TrackingState.CheckingOut,
            -> false
        }
    }

    /**
     * This uses the same grouping as isSliderEnabled, so with these branches a focusable slider is
     * always also enabled. Changing one mapping without the other splits the two flags.
     */
    private fun isSliderActive(data: TrackingState): Boolean {
        return when (data) {
            TrackingState.Tracking,
            TrackingState.Ready,
            -> true

            TrackingState.Disabled,
            TrackingState.DravaTra,
            TrackingState.CheckingIn,
            TrackingState.CheckingOut,
            -> false
        }
    }
}
