/*
 * Implements TelemetryService by writing single events to the SQLite DAO and delegating bulk
 * upload to the work scheduler. submitEvents enqueues work for an instant, and submitPendingEvents
 * cancels it.
 */
package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TelemetryRepository(
    private val telemetrySqliteAdapter: TelemetryEventDao,
    private val telemetryWorkmanager: TelemetryWorkScheduler,
) : TelemetryService {

    override suspend fun submitEvent(event: TelemetryEvent) {
        telemetrySqliteAdapter.insertEvent(event)
    }

    override suspend fun submitEvents(instant: Instant) {
        telemetryWorkmanager.enqueue(instant)
    }

    override suspend fun submitPendingEvents() {
        telemetryWorkmanager.cancel()
    }
}
