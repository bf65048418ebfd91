/*
 * Defines the CLOSING journey state, value 17, which setStateToClosed accepts as a source.
 * Entering it removes the checkout tracker task, then unregisters the position monitor and station
 * provider. The app listener, if one is set, hears onClosing.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class ClosingState:JourneyState2(){

    private val stateName = "CLOSING"
    private val stateValue = 17
    override val name: String
        get() = stateName
    override val value: Int
        get() = stateValue

    override fun runPostStateOperations() {
        super.runPostStateOperations()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.unregisterStationProvider()
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onClosing()
    }
}
