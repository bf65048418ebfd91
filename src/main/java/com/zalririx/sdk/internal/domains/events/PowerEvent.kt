/*
 * Records battery level, charging state and power-saving mode as a tracking event. Its equals
 * treats small battery-level differences as no change.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
@SerialName("power")
class PowerEvent : TrackingEvent {

    @SerialName("batteryLevel")
    val batteryLevel: Float

    @SerialName("plugged")
    val plugged: Boolean

    @SerialName("savingMode")
    val savingMode: Boolean

    constructor(
        batteryLevel: Float,
        plugged: Boolean,
        savingMode: Boolean,
        timestamp: ServerClockTime
    ) : super(source = TrackingEventSource.APP, timestamp = timestamp) {
        this.batteryLevel = batteryLevel
        this.plugged = plugged
        this.savingMode = savingMode
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is PowerEvent) {
            return false
        }

        // Levels count as equal when 100 times their difference is at most .99. For example, 0.50
        // and 0.505 give 0.5, which is equal. 0.50 and 0.51 give about 1.0, which is not equal.
        return (100 * abs(this.batteryLevel - other.batteryLevel)).toDouble() <= .99 &&
                this.plugged == other.plugged &&
                this.savingMode == other.savingMode
    }

    override fun toString(): String {
        return "PowerEvent{" +
                "batteryLevel=" + batteryLevel +
                ", plugged=" + plugged +
                ", savingMode=" + savingMode +
                '}'
    }
}
