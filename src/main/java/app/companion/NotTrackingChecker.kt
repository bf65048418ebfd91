/*
 * Returns true for every SDK state except SdkStateTracking, a narrower test than
 * InactiveStateChecker uses.
 */
package app.companion

import com.zalririx.common.domain.model.SdkState

class NotTrackingChecker {

    fun isNotTracking(sdkState: SdkState) = sdkState !is SdkState.SdkStateTracking
}
