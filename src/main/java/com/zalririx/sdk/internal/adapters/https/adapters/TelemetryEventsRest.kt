/*
 * Groups telemetry events into one serializable object under the key events.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

@kotlinx.serialization.Serializable
internal data class TelemetryEventsRest (
        val events: List<TelemetryEventRest>,
)
