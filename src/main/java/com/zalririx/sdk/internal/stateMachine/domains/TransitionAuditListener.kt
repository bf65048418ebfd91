/*
 * Wraps a JourneyTracking.Listener to audit the state machine. Each state callback first goes
 * through to the wrapped listener. It then compares the current stateFlow value with the state
 * that callback implies and, on a mismatch, builds a StateMachine telemetry event holding both.
 * One counter, shared by all callbacks, caps these reports at ten per instance, the bypassLog flag
 * turns them off, and a runId fixed at construction tags every report. Submission runs in a
 * coroutine on sdkScope, so callbacks do not wait on telemetry.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.UuidSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Forwards every callback to [listener] and reports a telemetry event
 * when the callback does not match the current state of [stateFlow].
 */
internal class TransitionAuditListener(
    private val listener : JourneyTracking.Listener,
    private val stateFlow: StateFlow<JourneyStateWithTracker>,
    private val telemetryService: TelemetryService,
    private val sdkScope: CoroutineScope,
    private val bypassLog: AtomicBoolean,
    private val uuidSource: UuidSource
): JourneyTracking.Listener {

    /**
     * With the counter starting at 0, reported events carry counter values 0 through 9, and every
     * mismatch after the tenth is dropped.
     */
    private val maxTelemetryEvents: Int = 10
    /**
     * Never reset, so once the cap is reached this instance reports nothing more; its value also
     * goes into each event as that event's sequence number.
     */
    private var telemetryCounter: Int = 0
    /**
     * Drawn once at construction, so all reports from one listener instance share it and can be
     * grouped together.
     */
    private val runId: String = uuidSource.string()

    override fun onCheckingIn() {
        // The wrapped listener is called first and unconditionally, so bypassLog, the cap and the
        // state check never hold back delivery.
        listener.onCheckingIn()
        // A single snapshot of stateFlow.value taken after forwarding; later changes to the flow
        // do not affect this check.
        val actualState = stateFlow.value
        // Reports only when logging is not bypassed, fewer than ten events were built and the
        // state is not CheckingIn; e.g. with counter 3 and state Ready, an event with counter "3"
        // is built and the counter becomes 4.
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.CheckingIn)) {
            // expected is a class simple name while actual is the state's toString, so the two
            // strings need not share a form.
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.CheckingIn::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            // Incremented before the launch, so the cap counts events queued for submission, not
            // events that reached the service.
            telemetryCounter++

            sdkScope.launch {
                // Runs on sdkScope; if that scope is already cancelled, the coroutine does not run
                // and this event is not sent.
                telemetryService.submitEvent(event)
            }

        }
    }

    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
        // Same pattern as onCheckingIn with CheckingOut as the expected state; the reasons are
        // forwarded but not put into the event.
        listener.onCheckingOut(reasons)
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.CheckingOut)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.CheckingOut::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onClosed(
        trackerId: TrackerId,
        closingSource: JourneyTracking.ClosingSource
    ) {
        // Same check with Closed as the expected state; trackerId and closingSource reach the
        // listener only, not the event.
        listener.onClosed(trackerId, closingSource)
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.Closed)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.Closed::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onClosing() {
        // Same check with Closing as the expected state.
        listener.onClosing()
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.Closing)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.Closing::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        // Same check with NotReady expected; the reasons are forwarded but not recorded.
        listener.onNotReady(reasons)
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.NotReady)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.NotReady::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onReady(nearbyStations: List<Station>) {
        // Same check with Ready expected; nearbyStations is forwarded but not recorded.
        listener.onReady(nearbyStations)
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.Ready)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.Ready::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onSync() {
        // Same check with Sync as the expected state.
        listener.onSync()
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.Sync)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.Sync::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onTracking(tracker: Tracker) {
        // Same check with Tracking expected; the tracker reaches the listener only.
        listener.onTracking(tracker)
        val actualState = stateFlow.value
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.Tracking)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.Tracking::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    /**
     * The expected state is DravaTra. The idle reasons are forwarded only.
     */
    override fun onDravaTra(
        tracker: Tracker,
        reasons: EnumSet<JourneyTracking.DravaTraReason>
    ) {
        listener.onDravaTra(tracker, reasons)
        val actualState = stateFlow.value
        // A mismatch here uses up one of the same ten slots as mismatches in every other callback.
        if (!bypassLog.get() && telemetryCounter < maxTelemetryEvents && (actualState !is JourneyStateWithTracker.DravaTra)) {
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to JourneyStateWithTracker.DravaTra::class.java.simpleName,
                    "actual" to actualState.toString(),
                    "runId" to runId,
                    "counter" to telemetryCounter.toString()
                ),
            )
            telemetryCounter++

            sdkScope.launch {
                telemetryService.submitEvent(event)
            }
        }
    }

    override fun onWarningsChanged(warnings: List<TrackerWarning>) {
        // Forwarded only: no state is compared and the counter is left unchanged.
        listener.onWarningsChanged(warnings)
    }
}
