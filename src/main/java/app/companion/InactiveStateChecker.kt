/*
 * Treats an SDK state as inactive unless it is tracking, SdkStateDravaTra, checking in or checking
 * out.
 */
package app.companion

import com.zalririx.common.domain.model.SdkState

class InactiveStateChecker() {
    fun isInactive(sdkState: SdkState): Boolean =
        sdkState !is SdkState.SdkStateTracking
                && sdkState !is SdkState.SdkStateDravaTra
                && sdkState !is SdkState.SdkStateCheckingIn
                && sdkState !is SdkState.SdkStateCheckingOut
}
