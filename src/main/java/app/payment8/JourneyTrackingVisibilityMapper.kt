/*
 * Maps the SDK state to a visibility. The view is gone only when the SDK is not ready for a
 * primary reason other than loading stations, missing user data or being unable to display a
 * ticket.
 */
package app.payment8

import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.ui.model.Visibility

class JourneyTrackingVisibilityMapper {
    fun visibilityFor(sdkState: SdkState): Visibility {
        return if (sdkState is SdkState.SdkStateNotReady) {
            when (sdkState.getPrimaryReason()) {
                JourneyTrackingNotReadyReason.LOADING_STATIONS,
                JourneyTrackingNotReadyReason.MISSING_USER_DATA,
                JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET -> Visibility.VISIBLE
                else -> Visibility.GONE
            }
        } else
            Visibility.VISIBLE
    }
}
