/*
 * Defines the NOT_READY journey state, value 2. It carries the reason set that the manager
 * compares and logs and that the app listener receives through onNotReady.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class NotReadyState2(
    override var reasons: EnumSet<JourneyTracking.NotReadyReason>,
) : JourneyState2(), NotReadyState {

    private val stateValue = 2
    private val stateName = "NOT_READY"
    override val name: String
        get() = stateName
    override val value: Int
        get() = stateValue

    /**
     * When EXPIRED_CLIENT is among the reasons, only the base step runs. Otherwise compatibility
     * is checked against these reasons, and the position monitor and station provider are
     * registered.
     */
    override fun runPostStateOperations(){
        super.runPostStateOperations()
        if(!this.reasons.contains(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)) {
            postStateOperationsManager.ensureCompatibility(this.reasons)
            postStateOperationsManager.registerPositionMonitor()
            postStateOperationsManager.registerStationProvider()
        }
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onNotReady(reasons)
    }
}
