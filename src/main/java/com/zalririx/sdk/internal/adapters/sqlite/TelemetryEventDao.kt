package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * The telemetry events waiting on the device to be sent.
 */
internal interface TelemetryEventDao {
    public suspend fun deleteEventsBefore(instant: Instant)

    public suspend fun insertEvent(event: TelemetryEvent)

    public suspend fun loadEventsSince(instant: Instant): List<TelemetryEvent>
}
