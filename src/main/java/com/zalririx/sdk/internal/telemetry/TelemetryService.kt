package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Stores telemetry events and schedules or cancels their upload.
 */
internal interface TelemetryService {
    suspend fun submitEvent(event: TelemetryEvent)

    /**
     * Uploads the stored events up to instant, the current instant by default.
     */
    suspend fun submitEvents(instant: Instant = Instant.now())

    suspend fun submitPendingEvents()
}
