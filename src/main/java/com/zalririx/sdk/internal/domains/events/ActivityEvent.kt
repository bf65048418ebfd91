/*
 * Records how confident activity recognition is in each kind of movement, as a serializable
 * tracking event tagged "activity". Each confidence field starts at 0 and has a private setter, so
 * setActivity is the only way to change one. A single call fills the field matching the detected
 * type and leaves the other six at 0.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.google.android.gms.location.DetectedActivity

@Serializable
@SerialName("activity")
internal class ActivityEvent : TrackingEvent {
    /**
     * Holds the raw DetectedActivity confidence; 0 means either that this type was never set or
     * that it was reported with zero confidence.
     */
    @SerialName("inVehicle")
    var inVehicle: Int = 0
        private set

    @SerialName("onBicycle")
    var onBicycle: Int = 0
        private set

    @SerialName("onFoot")
    var onFoot: Int = 0
        private set

    @SerialName("walking")
    var walking: Int = 0
        private set

    @SerialName("running")
    var running: Int = 0
        private set

    @SerialName("still")
    var still: Int = 0
        private set

    @SerialName("unknown")
    var unknown: Int = 0
        private set

    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockTime,
    ) : super(source,
        timestamp)

    fun setActivity(detectedActivity: DetectedActivity) {
        val type = detectedActivity.type
        val confidenceLevel = detectedActivity.confidence

        // A type value outside these seven matches no branch and changes nothing. Calling again
        // with the same type overwrites the earlier confidence.
        when (type) {
            DetectedActivity.IN_VEHICLE -> inVehicle = confidenceLevel
            DetectedActivity.ON_BICYCLE -> onBicycle = confidenceLevel
            DetectedActivity.WALKING -> walking = confidenceLevel
            DetectedActivity.RUNNING -> running = confidenceLevel
            DetectedActivity.STILL -> still = confidenceLevel
            DetectedActivity.ON_FOOT -> onFoot = confidenceLevel
            DetectedActivity.UNKNOWN -> unknown = confidenceLevel
        }
    }
}
