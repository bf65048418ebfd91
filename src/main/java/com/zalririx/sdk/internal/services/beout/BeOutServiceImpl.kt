/*
 * Runs a "be out" countdown for one tracker. Journey-state changes, pushed notifications, ticker
 * ticks and polled status all become events for one synchronized state machine, which moves
 * between Idle, Tracking and Planned. In Tracking it polls status at the tracker's interval. A
 * newer "out" status schedules a countdown, and "in", a user abort or a journey state other than
 * Tracking or DravaTra cancels it. Listeners get each transition, and trackingServicePort hears of
 * schedules, aborts, acknowledgements and newer polled payloads. Construction registers this
 * object and starts tick collection, which relies on stateMachine being declared above the init
 * block.
 */
package com.zalririx.sdk.internal.services.beout

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.services.scheduling.Ticker
import com.zalririx.sdk.internal.services.tracking.Tracker2
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.addDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class BeOutServiceImpl(
    private val servicePort: BeOutHttpAdapter,
    private val trackingServicePort: BeOutService2,
    private val ticker: Ticker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : BeOutService, BeOutEvent2 {

    /**
     * Guarded by synchronizing on the set itself in register, unregister and emitTransition.
     */
    private val listeners = mutableSetOf<BeOutServiceListener>()

    private val emitTransition: (BeOutTransition) -> Unit = { transition ->
        synchronized(listeners) {
            // Iterates a copy, so a listener that registers or unregisters from inside
            // handleTransition on the same thread (the lock is reentrant) cannot break the
            // iteration.
            listeners.toList().forEach {
                Log.d("BeOutService", "propagating transition: $transition")
                it.handleTransition(transition)
            }
        }
    }

    /**
     * Cancel action of the public Planned state; it goes through UserAbort, so a cancel from the
     * caller takes the same path as a listener-driven abort.
     */
    private fun resetState() {
        stateMachine.handleEvent(BeOutEvent.UserAbort)
    }

    /**
     * Only Planned is exposed, with its due time; Idle and Tracking both read as NotPlanned.
     */
    override val beOutState: BeOutState
        get() = stateMachine.state.let {
            when (it) {
                is BeOutState2.Planned -> BeOutState.Planned(it.at, ::resetState)
                else -> BeOutState.NotPlanned
            }
        }

    override fun handleNotification(payload: BeOutNotificationPayload) {
        // Diagnostics are forwarded before the state machine sees the payload, so they are sent
        // even for notifications it then discards.
        trackingServicePort.handleDiagnostics(payload)
        stateMachine.handleEvent(BeOutEvent.NotificationReceived(payload))
    }

    override fun registerBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * All state changes happen inside handleEvent, which is synchronized on this instance, so the
     * helpers below rely on running under that lock.
     */
    private inner class StateMachine(
        var state: BeOutState2 = BeOutState2.Idle
    ) {
        /**
         * updatedAt of the last accepted notification; starting at epoch 0 lets the first
         * notification pass the ordering check.
         */
        private var lastEventAt: Instant = Instant.ofEpochMilli(0)
        /**
         * Elapsed-realtime reading taken when lastEventAt was recorded; isStale measures against
         * it.
         */
        private var lastEventMillis: Long = 0L
        private var timerStale: Boolean = false // Timer elapsed while the last update was stale; a fresh status was requested

        /**
         * Example: last update at 10_000 ms, now 75_000 ms, so the difference is 65_000 > 60_000
         * and the data is stale. Before any update lastEventMillis is 0, so this is stale once
         * more than 60 s have passed since the ticker's zero.
         */
        private val isStale: Boolean
            get() {
                val differenceMillis = ticker.elapsedRealtime() - lastEventMillis
                Log.d("BeOutService", "stale: ${differenceMillis > 60_000}")
                return differenceMillis > 60_000
            }

        /**
         * Default interval until a Tracking journey state replaces it with the tracker's own
         * value.
         */
        private var pollInterval = com.zalririx.sdk.api.domains.Duration.ofMillis(BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL.inWholeMilliseconds)
        /**
         * Epoch 0 makes the first tick in Tracking poll at once.
         */
        private var nextPollAt = Instant.ofEpochMilli(0)

        private fun logUnexpectedEvent(event: BeOutEvent) {
            Log.w(
                "BeOutService",
                "Unexpected combination ${state.javaClass.simpleName}, ${event.javaClass.simpleName}"
            )
        }

        /**
         * Cancels the timer before emitting, so no later tick turns into TimerElapsed. Callers set
         * the new state first, so listeners already see it.
         */
        private fun abortPlan(abortReason: BeOutAbortReason) {
            ticker.cancel()
            emitTransition(BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason))
            trackingServicePort.abort(abortReason)
        }

        private fun scheduleCountdown(
            event: BeOutEvent.NotificationReceived,
            tracker: Tracker2
        ) {
            // Due time is now plus the payload's countdownDuration, e.g. now 12:00:00 plus 5 min
            // gives 12:05:00.
            val at =
                ticker.now().addDuration(event.payload.countdownDuration)
            // State is set before the transition is emitted, so a listener reading beOutState
            // already sees Planned.
            state = BeOutState2.Planned(tracker, at)
            ticker.schedule(at)
            emitTransition(
                BeOutTransition.Scheduled(
                    BeOutState.Planned(
                        at
                    ) { handleEvent(BeOutEvent.UserAbort) })
            )
            trackingServicePort.scheduleAt(at)
        }

        private fun notifyTracking(event: BeOutState2.Planned) {
            state = BeOutState2.Tracking(event.tracker)
            emitTransition(BeOutTransition.Performed(BeOutState.NotPlanned))
            // runBlocking holds the calling thread, and with it the state-machine lock, until
            // pollNext returns.
            runBlocking {
                trackingServicePort.pollNext()
            }
        }

        @Synchronized
        fun handleEvent(
            event: BeOutEvent
        ) {
            Log.d("BeOutService", "got event: $event")
            // Checked in every state. Equal timestamps still pass, so a repeated update can
            // confirm an elapsed timer in Planned.
            if (event is BeOutEvent.NotificationReceived && event.payload.updatedAt < lastEventAt) {
                Log.i(
                    "BeOutService",
                    "Discarded out of order event. Last: $lastEventAt, but got: ${event.payload.updatedAt}"
                )
                return
            }

            when (val state = state) {
                BeOutState2.Idle -> {
                    when (event) {
                        is BeOutEvent.JourneyStateChanged -> {
                            when (val trackerState = event.state) {
                                is JourneyStateWithTracker.Tracking -> {
                                    // Trackers without be-out enabled leave the machine Idle, so
                                    // later ticks do nothing.
                                    if (trackerState.tracker.isBeOutEnabled()) {
                                        this.state = BeOutState2.Tracking(trackerState.tracker)
                                        pollInterval = trackerState.tracker.getBeOutPollingInterval()
                                        // A zero or negative interval sets the next poll to the
                                        // largest instant, so ticks never poll; otherwise the next
                                        // tick polls right away.
                                        if (pollInterval.toMillis() <= 0L) {
                                            nextPollAt = Instant.ofEpochMilli(Long.MAX_VALUE)
                                        } else {
                                            nextPollAt = Instant.ofEpochMilli(0)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        BeOutEvent.TickerTick -> {}
                        else -> logUnexpectedEvent(event)
                    }
                }

                is BeOutState2.Tracking -> when (event) {
                    is BeOutEvent.NotificationReceived -> {
                        if (event.payload.trackerId == state.tracker.trackerId) {
                            // Only a strictly newer "out" schedules; an "in" or a repeated update
                            // just refreshes the timestamps used by the ordering and staleness
                            // checks.
                            if (event.payload.status == BeOutInOutStatus.out
                                && event.payload.updatedAt > lastEventAt
                            ) {
                                scheduleCountdown(event, state.tracker)
                            }
                            lastEventAt = event.payload.updatedAt
                            lastEventMillis = ticker.elapsedRealtime()
                        } else {
                            Log.w(
                                "BeOutService",
                                "Wrong trackerId. Expected ${state.tracker.trackerId}, but got ${event.payload.trackerId}"
                            )
                        }
                    }

                    is BeOutEvent.JourneyStateChanged -> {
                        // Tracking and DravaTra keep the current state. Any other journey
                        // state drops to Idle.
                        when (event.state) {
                            is JourneyStateWithTracker.Tracking,
                            is JourneyStateWithTracker.DravaTra,
                            -> {
                            }

                            else -> {
                                this.state = BeOutState2.Idle
                            }
                        }
                    }

                    BeOutEvent.TickerTick -> {
                        if (ticker.now() >= nextPollAt) {
                            // The next poll counts from this tick: a tick at 100 s with a 30 s
                            // interval allows the next poll at the first tick at or after 130 s.
                            nextPollAt = ticker.now().addDuration(pollInterval)
                            // A tracker without an id still advances nextPollAt but is never
                            // polled.
                            state.tracker.trackerId?.let { trackerId -> pollStatus(trackerId.value()) }
                        }
                    }

                    else -> logUnexpectedEvent(event)
                }

                is BeOutState2.Planned -> when (event) {
                    is BeOutEvent.NotificationReceived -> {
                        if (event.payload.trackerId == state.tracker.trackerId) {
                            // "in" while planned returns to Tracking and reports a
                            // system-initiated abort.
                            if (event.payload.status == BeOutInOutStatus.`in`) {
                                this.state = BeOutState2.Tracking(state.tracker)
                                abortPlan(BeOutAbortReason.systemInitiated)
                            } else if (event.payload.updatedAt > lastEventAt) {
                                // A newer "out" replaces the plan, restarting the countdown from
                                // now with the new duration.
                                ticker.cancel() // To prevent trigger timer-elapsed event.

                                scheduleCountdown(event, state.tracker)
                            } else if (timerStale || ticker.now() >= state.at) {
                                trackingServicePort.acknowledge(
                                    if (timerStale) "timer completed, update was stale and got same update" else "timer did NOT complete, but time already exceeded planned time when we got the same update"
                                )

                                timerStale = false

                                notifyTracking(state)
                            }
                            lastEventAt = event.payload.updatedAt
                            lastEventMillis = ticker.elapsedRealtime()
                            // Any accepted update from this tracker clears the stale-timer flag,
                            // so only the first confirming reply after a stale timer counts as
                            // such.
                            timerStale = false
                        } else {
                            Log.w(
                                "BeOutService",
                                "Wrong trackerId. Expected ${state.tracker.trackerId}, but got ${event.payload.trackerId}"
                            )
                        }
                    }

                    is BeOutEvent.JourneyStateChanged -> {
                        when (event.state) {
                            is JourneyStateWithTracker.Tracking,
                            is JourneyStateWithTracker.DravaTra,
                            -> {
                            }

                            else -> {
                                this.state = BeOutState2.Idle

                                abortPlan(BeOutAbortReason.systemInitiated)
                            }
                        }
                    }

                    BeOutEvent.TimerElapsed -> {
                        // When no update came within 60 s, the plan does not run blindly; it marks
                        // the timer stale and polls, and the reply then performs, replans or
                        // aborts through the branches above.
                        if (isStale) {
                            timerStale = true
                            state.tracker.trackerId?.let { trackerId -> pollStatus(trackerId.value()) }
                        } else {
                            notifyTracking(state)
                        }
                    }

                    BeOutEvent.UserAbort -> {
                        this.state = BeOutState2.Tracking(state.tracker)

                        abortPlan(BeOutAbortReason.userInitiated)
                    }

                    // While planned, ticks check both the due time and the poll schedule, and the
                    // due time wins.
                    BeOutEvent.TickerTick -> {
                        val now = ticker.now()
                        if (now >= state.at) {
                            // The timer is cancelled before re-entering handleEvent; the nested
                            // call is allowed because the lock is reentrant on this thread.
                            ticker.cancel()
                            handleEvent(BeOutEvent.TimerElapsed)
                        } else if (now >= nextPollAt) {
                            nextPollAt = now.addDuration(pollInterval)
                            state.tracker.trackerId?.let { trackerId -> pollStatus(trackerId.value()) }
                        }
                    }
                }
            }
            Log.d("BeOutService", "state is now: ${this.state}")
        }
    }

    private fun pollStatus(
        trackerId: String
    ) {
        // Runs on the io dispatcher, and the fetched payload goes through handleEvent, so it gets
        // the same ordering and tracker-id checks as a pushed one.
        sdkScope.launch(dispatcherProvider.io()) {
            try {
                trackingServicePort.acknowledge("requesting status")
                val payload = servicePort.fetchStatus(trackerId)
                stateMachine.handleEvent(BeOutEvent.NotificationReceived(payload))
                // Locks the outer instance, not the state machine, so only payloads newer than
                // every earlier polled one are passed on to receiveNotification.
                val isNewer = synchronized(this@BeOutServiceImpl) {
                    (payload.updatedAt > lastUpdatedAt).also { if (it) lastUpdatedAt = payload.updatedAt }
                }
                if (isNewer) {
                    trackingServicePort.receiveNotification(payload)
                }
            } catch (e: Exception) {
                Log.d("BeOutService", "Error polling", e)
                trackingServicePort.acknowledge("Error polling: ${e.message}")
            }
        }
    }

    /**
     * Newest polled updatedAt; separate from the state machine's lastEventAt, and only pollStatus
     * reads or writes it.
     */
    private var lastUpdatedAt: Instant = Instant.ofEpochMilli(0)

    /**
     * Declared before init, so it exists when tick collection starts.
     */
    private val stateMachine = StateMachine()

    init {
        trackingServicePort.submitEvent(this)

        // Each tick enters handleEvent on the default dispatcher for as long as sdkScope is
        // active.
        sdkScope.launch(dispatcherProvider.default()) {
            ticker.ticks()
                .collect {
                    Log.d("BeOutService", "got ticker")
                    stateMachine.handleEvent(BeOutEvent.TickerTick)
                }
        }
    }

    override fun onStateChanged(state: JourneyStateWithTracker) {
        // The only event that can move the machine out of Idle.
        stateMachine.handleEvent(BeOutEvent.JourneyStateChanged(state))
    }

    companion object
}
