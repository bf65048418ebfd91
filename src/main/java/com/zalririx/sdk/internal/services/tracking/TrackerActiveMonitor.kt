/*
 * Polls the remote tracker while the journey is not ready because of TRACKING_ELSEWHERE, and
 * recovers once the tracker is gone. Construction registers a lifecycle listener. ACTIVATED starts
 * polling only when the current state carries that reason, and PASSIVATED stops it. Each poll
 * waits checkIntervalMillis and then runs checkTrackerOwnership. That method sets the not-ready
 * reason when the tracker reports it is not owned. On a NOT_FOUND error while tracking elsewhere,
 * it stops polling, requests the ready state and resumes the trackers manager. If journeyState or
 * trackerListener is null, the steps that use it are skipped.
 */
package com.zalririx.sdk.internal.services.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import android.util.Log

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerCoroutineBridge
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import arrow.core.Either

/**
 * The TrackerActiveMonitor takes care of checking if the tracker is still active.
 *
 * It will check in regular time intervals if the tracker is still handled remotely.
 * If that is no longer the case, it will notify the TrackersManager to remove the active tracker.
 *
 * The interval defaults to 15 seconds.
 *
 */
internal open class TrackerActiveMonitor(
    private val trackerHttpAdapter: JourneyAdapter,
    var journeyState: JourneyStateManager?,
    var trackerListener: TrackersManager?,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val sdkScope: CoroutineScope,
    private val checkIntervalMillis: Long = 15000L
) {
    /**
     * Guards against a second poll loop. Only stopMonitoringTrackerIfRunning clears it.
     */
    private var monitorJob: Job? = null
    private val logTag = "TrackerActiveMonitor"

    /**
     * Registration happens inside the constructor, so lifecycle events can arrive as soon as the
     * object exists.
     */
    init {
        registerLifeCycleListener()
    }

    private fun registerLifeCycleListener() = lifeCycleMonitor.addListener(LifeCycleListener { event ->
        when (event.lifeCycleState) {
            LifeCycleState.STARTED,
            LifeCycleState.CRASHED -> {
                // ignore
            }

            // With the default interval, the first check runs 15 s after activation.
            LifeCycleState.ACTIVATED -> {
                if (isTrackingElsewhere()) {
                    startMonitoringTrackerIfIdle()
                }
            }

            LifeCycleState.PASSIVATED -> stopMonitoringTrackerIfRunning()
        }
    })

    suspend fun checkTrackerOwnership() {
        val result = TrackerCoroutineBridge.awaitTracker(trackerHttpAdapter)

        when (result) {
            is Either.Right ->
                if (result.value.owned == false) {
                    journeyState?.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                }

            is Either.Left ->
                if (result.value.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR && isTrackingElsewhere()) {
                    // This may cancel the very loop that called it, before the state and manager
                    // are restored.
                    stopMonitoringTrackerIfRunning()
                    journeyState?.requestReadyState()
                    trackerListener?.resume()
                }
        }
    }

    /**
     * Returns false when the state is null, is not a NotReadyState, or lacks TRACKING_ELSEWHERE.
     */
    private fun isTrackingElsewhere() =
        journeyState?.getCurrentState()?.let { it as? NotReadyState }?.reasons
            ?.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
            ?: false

    fun startMonitoringTrackerIfIdle() {
        if (monitorJob == null) {
            Log.d(logTag, "startMonitoringTrackerIfIdle")
            monitorJob = sdkScope.launch {
                while (isActive) {
                    // The delay comes first, so a check never runs immediately on start.
                    // Cancellation also interrupts the delay.
                    delay(checkIntervalMillis)
                    checkTrackerOwnership()
                }
            }
        }
    }

    fun stopMonitoringTrackerIfRunning() {
        // Does nothing when no job is stored, so repeated calls have no effect.
        monitorJob?.apply {
            Log.d(logTag, "stopMonitoringTrackerIfRunning")
            cancel()
            monitorJob = null
        }
    }
}
