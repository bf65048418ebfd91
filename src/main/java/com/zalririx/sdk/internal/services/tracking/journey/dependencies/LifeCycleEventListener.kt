/*
 * Ties the position monitor to lifecycle events. On activation, it first asks the journey state
 * manager to go not ready if stations are missing, and then starts the monitor. On passivation, it
 * stops the monitor only in some states. Start and crash events are ignored.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class LifeCycleEventListener(
    private val positionMonitor: PositionMonitor,
    private val journeyStateManager: JourneyStateManager,
) : LifeCycleListener {

    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleState.ACTIVATED -> {
                journeyStateManager.requestNotReadyIfStationsMissing()
                positionMonitor.start()
            }

            LifeCycleState.PASSIVATED -> stopPositionMonitorIfActive()
            LifeCycleState.STARTED ->
                // ignore!
                Unit
            LifeCycleState.CRASHED ->
                // ignore as well!
                Unit
        }
    }

    private fun stopPositionMonitorIfActive() {
        // The monitor stops only for state values 2, 3, 17 and 19; in any other state it keeps
        // running after passivation.
        when (journeyStateManager.getCurrentState().value) {
            2,
            3,
            17,
            19,
            -> {
                positionMonitor.stop()
            }
            else -> Unit
        }
    }
}
