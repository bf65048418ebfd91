package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.core.tracking.time.EventTimestamp
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.TrackingEventType
import com.google.gson.annotations.SerializedName

/**
 * Contains the raw motion data as measured by the phone's motion sensors
 *
 * The time to be set on the event is passed in the constructor
 */
internal data class RawMotionEvent(
    @SerializedName("sensor") val sensor: Sensor,
    @SerializedName("data") val data: List<SensorData>,
    @Transient private val time: EventTimestamp,
) : TrackingEvent(type = TrackingEventType.RAW_MOTION, source = TrackingEventSource.APP, time = time) {
    enum class Sensor {
        /**
         * Wire name differs from the constant: LINEAR_ACCELERATION is sent as "acceleration".
         */
        @SerializedName("acceleration")
        LINEAR_ACCELERATION,

        @SerializedName("gravity")
        GRAVITY,
    }
}
