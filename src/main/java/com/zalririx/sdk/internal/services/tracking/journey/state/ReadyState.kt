/*
 * Defines the READY journey state, value 3. It holds the stations that requestReadyState found and
 * passes them to the app listener's onReady. Entry removes the checkout tracker task, checks
 * compatibility with an empty reason set, then registers the position monitor and station
 * provider.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import java.util.EnumSet

internal class ReadyState(
    val stations: List<Station>
) : JourneyState2() {
    private val stateName = "READY"
    private val stateValue = 3
    override val name: String
        get() = stateName
    override val value: Int
        get() = stateValue

    override fun runPostStateOperations() {
        super.runPostStateOperations()
        postStateOperationsManager.ensureCompatibility(EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java))
        postStateOperationsManager.registerPositionMonitor()
        postStateOperationsManager.registerStationProvider()
    }

    override fun notifyListener(journeyContext: JourneyContext) {
        journeyContext.listener?.onReady(stations)
    }

}
