/*
 * Holds one telemetry record as a string type, a creation instant and a string-to-string data map.
 * The secondary constructor accepts a Type enum and stores its serial name instead of the constant
 * name. The companion constants are shared keys for the data map.
 */
package com.zalririx.sdk.internal.domains.telemetry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import com.zalririx.sdk.api.domains.Instant

/**
 * Represents the serialized representation of what sdk reports
 */
internal data class TelemetryEvent(
    val type: String,
    val createdAt: Instant,
    val data: Map<String, String>
) {

    /**
     * The serial name is found by JSON-encoding the enum with its kotlinx serializer, so
     * Type.ServiceStart encodes as "serviceStarted" in quotes and is stored as serviceStarted.
     */
    constructor(type: Type, createdAt: Instant, data: Map<String, String>) : this(
        // Drop the quotes JSON puts around the serial name
        type = Json.encodeToString(Type.serializer(), type).trim('"'),
        createdAt = createdAt,
        data = data
    )

    /**
     * Stored type strings come from these serial names, which can differ from the constant names
     * or carry an "android:" prefix.
     */
    @Serializable
    enum class Type {
        @SerialName("bootstrapCheck")
        BootstrapCheck,

        @SerialName("checkInBegin")
        CheckInBegin,

        @SerialName("checkInRetry")
        CheckInRetry,

        @SerialName("checkInFailed")
        CheckInFailed,

        @SerialName("checkInSuccess")
        CheckInSuccess,

        @SerialName("checkOutBegin")
        CheckOutBegin,

        @SerialName("checkOutEnd")
        CheckOutEnd,

        @SerialName("trackerResume")
        TrackerResume,

        @SerialName("travelAuthorizationRendererError")
        TravelAuthorizationRendererError,

        @SerialName("serviceStarted")
        ServiceStart,

        @SerialName("android:positionMonitorFailure")
        PositionMonitorFailure,

        @SerialName("android:stateMachine")
        StateMachine
    }

    companion object {
        const val RESULT = "result"
        const val MESSAGE = "message"
        const val ERROR = "error"
        const val INIT_TIME = "initTime"
        const val PROCESS_TIME = "processTime"
        const val REASON = "reason"
        const val ATTEMPT = "attempt"
    }
}
