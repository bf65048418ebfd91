/*
 * Turns each kind of tracking input into its tracking event, with the overload of
 * createTrackingEvent chosen by the input's static type. Several overloads build the event inline
 * and stamp it through getEventTime, which resolves the input's duration against the server clock.
 * Others pass the clock to package-level builders in eventFactory. Connectivity goes through
 * ConnectivityMapper with a precomputed time, and idle analytics data is handed to
 * IdleAnalyticsDataEventCreator without the clock.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.BluetoothStatusInput
import com.zalririx.sdk.internal.ClockInfoInput
import com.zalririx.sdk.internal.ConnectivityInput
import com.zalririx.sdk.internal.ActivityEventInput
import com.zalririx.sdk.internal.IdleAnalyticsDataEventCreator
import com.zalririx.sdk.internal.IdleAnalyticsDataInput
import com.zalririx.sdk.internal.LifeCycleInput
import com.zalririx.sdk.internal.PositionInput
import com.zalririx.sdk.internal.PowerInput
import com.zalririx.sdk.internal.PublicTransportInput
import com.zalririx.sdk.internal.PtStateInput
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.ServerTimeResolver
import com.zalririx.sdk.internal.EventTime
import com.zalririx.sdk.internal.TimedInput
import com.zalririx.sdk.internal.DravaTraInput
import com.zalririx.sdk.internal.TrackingInput
import com.zalririx.sdk.internal.domains.events.eventFactory.createTrackingEvent as createActivityEvent
import com.zalririx.sdk.internal.domains.events.eventFactory.createTrackingEvent as createLifeCycleEvent
import com.zalririx.sdk.internal.domains.events.eventFactory.createTrackingEvent as createPositionEvent
import com.zalririx.sdk.internal.domains.events.eventFactory.createTrackingEvent as createPublicTransportEvent
import com.zalririx.sdk.internal.domains.events.eventFactory.createTrackingEvent as createDravaTraEvent
import com.zalririx.sdk.internal.domains.events.mapper.ConnectivityMapper

import kotlin.time.Duration.Companion.milliseconds

/**
 * Casts the clock to ServerTimeResolver, so any ServerClock reaching here must also implement it
 * or a ClassCastException is thrown. The duration value is read as a count of milliseconds, for
 * example 1500 becomes 1.5 seconds before resolution.
 */
internal fun ServerClock.getEventTime(event: TimedInput): EventTime {
    return (this as ServerTimeResolver).resolve(event.duration.milliseconds)
}

/**
 * serverClock is shared by every overload except the idle analytics one, and the cast in
 * getEventTime and the builders requires it to be a ServerTimeResolver.
 */
internal class TrackingEventFactory(
    private val serverClock: ServerClock,
    private val idleAnalyticsDataEventCreator: IdleAnalyticsDataEventCreator
) {

    /**
     * The when has no else branch and compiles only because it covers every TrackingInput subtype.
     * The smart-cast type of each branch selects the matching public transport builder overload.
     */
    fun createTrackingEvent(event: TrackingInput): TrackingEvent = when (event) {
        is PublicTransportInput -> createPublicTransportEvent(event, serverClock)
        is PtStateInput -> createPublicTransportEvent(event, serverClock)
    }

    fun createTrackingEvent(event: BluetoothStatusInput) = BluetoothStatusEvent(
        status = event.status,
        timestamp = serverClock.getEventTime(event)
    )

    fun createTrackingEvent(event: ClockInfoInput) = ClockInfoEvent(
        offset = event.offset,
        timeSource = event.timeSource,
        eventTime = serverClock.getEventTime(event)
    )

    /**
     * Here the server time is computed first and handed to ConnectivityMapper, which builds the
     * event itself.
     */
    fun createTrackingEvent(event: ConnectivityInput) = ConnectivityMapper.map(
        event,
        serverClockTime = serverClock.getEventTime(event)
    )

    /**
     * The only overload that never touches serverClock, so any time stamping happens inside the
     * creator.
     */
    fun createTrackingEvent(event: IdleAnalyticsDataInput) =
        idleAnalyticsDataEventCreator.create(event)

    /**
     * createDravaTraEvent and the other aliases all name the same overloaded eventFactory
     * function. The argument type selects the overload.
     */
    fun createTrackingEvent(event: DravaTraInput) =
        createDravaTraEvent(event, serverClock)

    /**
     * The lifecycle builder may skip serverClock entirely and use the device timestamp instead.
     */
    fun createTrackingEvent(event: LifeCycleInput) =
        createLifeCycleEvent(event, serverClock)

    fun createTrackingEvent(event: PowerInput) = PowerEvent(
        batteryLevel = event.batteryLevel,
        plugged = event.plugged,
        savingMode = event.savingMode,
        timestamp = serverClock.getEventTime(event)
    )

    fun createTrackingEvent(event: PositionInput) =
        createPositionEvent(event, serverClock)

    fun createTrackingEvent(event: ActivityEventInput) =
        createActivityEvent(event, serverClock)
}
