/*
 * Builds the check-in slider UI model from a TrackingState and a separate enabled flag.
 * Accessibility and colors come from the injected mappers, while the arrow icon and the checked
 * flag are decided here. The enabled flag is used only for charge-info visibility, through
 * ReadyStateChecker.
 */
package checkin.presentation

import app.checkin.TrackingState
import app.payment.state.ReadyStateChecker
import app.ui.ext.toVisibility
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.checkin.model.CheckInSliderUiModel

class CheckInSliderMapper(
    private val accessibilityMapper: AccessibilityMapper,
    private val colorsMapper: SliderColorsMapper,
    private val getChargeInfoVisibility: ReadyStateChecker
) {
    internal fun toUiModel(data: TrackingState, isEnabled: Boolean): CheckInSliderUiModel {
        return CheckInSliderUiModel(
            arrowResource = getIconRes(data),
            isChecked = isCheckInActive(data),
            chargeInfoVisibility = getChargeInfoVisibility.isReady(data, isEnabled).toVisibility(),
            accessibility = accessibilityMapper.toUiModel(data),
            colors = colorsMapper.toUiModel(data)
        )
    }

    /**
     * The arrow points left while Tracking and right while Ready. Every other state returns null,
     * so no arrow resource is given.
     */
    private fun getIconRes(data: TrackingState): Int? {
        return when (data) {
            TrackingState.Tracking -> R.drawable.ic_arrow_pointing_left
            TrackingState.Ready -> R.drawable.ic_arrow_pointing_right
            TrackingState.Disabled,
            TrackingState.DravaTra,
            TrackingState.CheckingIn,
            TrackingState.CheckingOut,
                -> null
        }
    }

    /**
     * This differs from the accessibility active flag: here DravaTra and CheckingIn count as
     * active, and Ready does not.
     */
    private fun isCheckInActive(data: TrackingState): Boolean {
        // Tracking, DravaTra and CheckingIn give true. For example, CheckingOut gives false even
        // though SliderColorsMapper gives it the same colors as Tracking.
        return when (data) {
            TrackingState.Tracking,
            TrackingState.DravaTra,
            TrackingState.CheckingIn,
                -> true

            TrackingState.Ready,
            TrackingState.CheckingOut,
            TrackingState.Disabled,
                -> false
        }
    }
}
