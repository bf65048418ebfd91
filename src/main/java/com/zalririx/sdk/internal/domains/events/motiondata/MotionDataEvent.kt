/*
 * Defines a serializable tracking event tagged "motionData" that pairs a MotionDataWindow with
 * MotionDataFeatures under a ServerClockTime timestamp.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable @SerialName("motionData")
internal class MotionDataEvent : TrackingEvent {
    /**
     * The explicit SerialName keeps the wire key fixed even if the property is renamed.
     */
    @SerialName("window")
    val window: MotionDataWindow
    @SerialName("features")
    val features: MotionDataFeatures

    /** To be used when creating MotionDataEvents in the app */
    constructor(
        window: MotionDataWindow,
        features: MotionDataFeatures,
        timestamp: ServerClockTime
    ) : super(
        source = TrackingEventSource.APP,
        timestamp = timestamp
    ) {
        // Both vals have no initializers, so they must be assigned here, after the super call.
        this.window = window
        this.features = features
    }

}
