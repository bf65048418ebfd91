/*
 * Defines the SYNC journey state, value 1, which is also the manager's starting state. Entry
 * removes the checkout tracker task and then unregisters six sources: the position monitor, the
 * station provider, and the power, lifecycle, connectivity and clock info monitors. The app
 * listener hears onSync.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext

internal class SyncState : JourneyState2() {
    private val stateName = "SYNC"
    private val stateValue = 1

    override val name: String
        get() = stateName
    override val value: Int
        get() = stateValue

    override fun runPostStateOperations(){
        super.runPostStateOperations()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.unregisterStationProvider()
        postStateOperationsManager.unregisterPowerMonitor()
        postStateOperationsManager.unregisterLifeCycleMonitor()
        postStateOperationsManager.unregisterConnectivityMonitor()
        postStateOperationsManager.unregisterClockInfoMonitor()
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onSync()
    }
}
