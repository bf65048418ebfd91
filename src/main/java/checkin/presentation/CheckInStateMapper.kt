/*
 * Maps an SdkState and an enabled flag to the TrackingState the check-in UI uses. The when is
 * checked in order, so its first branch overrides the SDK state: if the feature is off and the SDK
 * is not in a tracking state, the result is Disabled. Any SdkState not listed falls back to
 * Disabled.
 */
package checkin.presentation

import app.checkin.TrackingState
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.SdkState.SdkStateCheckingIn
import com.zalririx.common.domain.model.SdkState.SdkStateCheckingOut
import com.zalririx.common.domain.model.SdkState.SdkStateClosed
import com.zalririx.common.domain.model.SdkState.SdkStateClosing
import com.zalririx.common.domain.model.SdkState.SdkStateNotReady
import com.zalririx.common.domain.model.SdkState.SdkStateReady
import com.zalririx.common.domain.model.SdkState.SdkStateSync
import com.zalririx.common.domain.model.SdkState.SdkStateTracking
import com.zalririx.common.domain.model.SdkState.SdkStateDravaTra

class CheckInStateMapper {
    fun toCheckInState(
        sdkState: SdkState,
        isEnabled: Boolean,
    ): TrackingState {
        return when {
            // For example, SdkStateTracking with isEnabled false still gives Tracking.
            // SdkStateReady or SdkStateCheckingIn with isEnabled false give Disabled.
            !isTrackingState(sdkState) && !isEnabled -> TrackingState.Disabled
            sdkState is SdkStateCheckingOut -> TrackingState.CheckingOut
            sdkState is SdkStateCheckingIn -> TrackingState.CheckingIn
            sdkState is SdkStateReady -> TrackingState.Ready
            sdkState is SdkStateTracking -> TrackingState.Tracking
            sdkState is SdkStateDravaTra -> TrackingState.DravaTra
            // SdkStateDravaTra is matched above, so it never reaches this branch.
            sdkState is SdkStateSync ||
                sdkState is SdkStateNotReady ||
                sdkState is SdkStateClosing ||
                sdkState is SdkStateClosed ||
                sdkState is SdkStateDravaTra -> TrackingState.Disabled
            else -> TrackingState.Disabled
        }
    }

    /**
     * These states keep their own mapping even when isEnabled is false, because the first branch
     * of toCheckInState skips them.
     */
    private fun isTrackingState(state: SdkState): Boolean {
        return state is SdkStateTracking ||
            state is SdkStateDravaTra ||
            state is SdkStateCheckingOut
    }
}
