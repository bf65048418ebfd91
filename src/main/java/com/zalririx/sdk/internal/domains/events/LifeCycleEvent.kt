/*
 * Defines a serializable app lifecycle event that records one of four states alongside a
 * server-clock timestamp, serialized under the name "lifeCycle".
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable
@SerialName("lifeCycle")
class LifeCycleEvent : TrackingEvent {

    @Serializable
    enum class LifeCycleState {
        @SerialName("activated")
        ACTIVATED,

        @SerialName("passivated")
        PASSIVATED,

        @SerialName("started")
        STARTED,

        @SerialName("crashed")
        CRASHED
    }

    /**
     * Written under the key "state" rather than the property name.
     */
    @SerialName("state")
    val lifeCycleState: LifeCycleState

    /**
     * The source is always fixed to APP, so callers supply only the state and timestamp.
     */
    constructor(
        lifeCycleState: LifeCycleState,
        timestamp: ServerClockTime
    ) : super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }

    /**
     * Shows only the state; the timestamp and source are left out of the text.
     */
    override fun toString(): String {
        return "LifeCycleEvent(lifeCycleState=$lifeCycleState)"
    }

}
