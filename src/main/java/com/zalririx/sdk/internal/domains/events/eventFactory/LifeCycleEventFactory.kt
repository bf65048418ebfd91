/*
 * Builds a LifeCycleEvent whose time comes from the input's device timestamp when useDeviceTime is
 * set, and from the server clock otherwise.
 */
package com.zalririx.sdk.internal.domains.events.eventFactory

import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.LifeCycleInput
import com.zalririx.sdk.internal.EventTime
import com.zalririx.sdk.internal.TimeSourceType
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.getEventTime

import unnamed.s0d

/**
 * Creates LifeCycle event, if event contains device timestamp then device time would be used.
 * */
internal fun createTrackingEvent(
    event: LifeCycleInput,
    serverClock: ServerClock
) = LifeCycleEvent(
    type = event.type,
    eventTime =
            if (event.useDeviceTime) {
                // The DEVICE_TIME tag marks this time as not resolved through the server clock.
                // The deviceTimestamp is passed through s0d.s before being stored.
                EventTime(
                    TimeSourceType.DEVICE_TIME,
                    s0d.s(event.deviceTimestamp)
                )
            } else {
                serverClock.getEventTime(event)
            }
)
