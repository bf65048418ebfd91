/*
 * Decides when queued telemetry should be uploaded by combining the journey state with the app
 * lifecycle. submitEvents is called only while no journey is in progress and the app is activated.
 * Otherwise submitPendingEvents is called. start collects the combined flow in sdkScope.
 */
package com.zalririx.sdk.internal.telemetry

import android.util.Log
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState.*
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*

internal class TelemetryLifecycleBinder(
    private val sdkScope: CoroutineScope,
    lifeCycleFlow: Flow<LifeCycleEvent>,
    stateFlow: Flow<JourneyStateWithTracker>,
    private val telemetryService: TelemetryService,
) {
    // Sync, NotReady and Ready count as idle, and every other state counts as a journey in
    // progress.
    private val trackingStateFlow = stateFlow
        .map {
            when (it) {
                Sync, is NotReady, is Ready -> false
                CheckingIn,
                is CheckingOut,
                is Closed,
                is Closing,
                is Tracking,
                is DravaTra -> true
            }
        }
        .distinctUntilChanged()

    // STARTED and CRASHED emit nothing, so the last ACTIVATED or PASSIVATED value stays in effect.
    private val activationFlow = lifeCycleFlow
        .flatMapConcat {
            when (it.lifeCycleState) {
                ACTIVATED -> flowOf(true)
                PASSIVATED -> flowOf(false)
                STARTED, CRASHED -> emptyFlow()
            }
        }
        .distinctUntilChanged()

    // combine emits nothing until both flows have produced a value. For example, activated while
    // Tracking gives false, and moving to Ready then gives true.
    private val shouldTrackFlow = trackingStateFlow
        .combine(activationFlow) { isTracking, isActivated ->
            Log.d("TelemetryLifecycleBinder", "isTracking: $isTracking, isActivated: $isActivated")
            isTracking.not() && isActivated
        }
        .distinctUntilChanged()

    fun start() {
        shouldTrackFlow.onEach { shouldTrack ->
            if (shouldTrack) {
                telemetryService.submitEvents()
            } else {
                telemetryService.submitPendingEvents()
            }
        }.launchIn(sdkScope)
    }
}
