/*
 * Records check-in attempts as tracker events. One call stores an attempt stamped with server
 * time. A later call per tracker turns the stored attempt into a begin event and a success event
 * in the SQLite event store.
 */
package com.zalririx.sdk.internal.services.tracking.helper

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.utils.CheckInAttemptData
import com.zalririx.sdk.internal.utils.RemoteSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class CheckInRecorder(
        private val serverClock: ServerClock,
        private val checkInAttemptStorage: RemoteSource,
        private val eventsSqliteAdapter: EventsSqliteAdapter,
) : TrackingHelper {

    override suspend fun sendAllTrackerEvents() {
        // Stamped with the server clock's current time.
        val checkInAttemptData = CheckInAttemptData(serverClock.currentTime())
        checkInAttemptStorage.fetch(checkInAttemptData)
    }

    override suspend fun sendTrackerEvents(trackerId: TrackerId) {
        val checkInAttemptData = checkInAttemptStorage.fetchAll()

        // If there is no stored attempt or it has no time, no events are saved, but fetchLatest
        // below still runs.
        checkInAttemptData?.serverClockTime?.let {
            // The begin event carries the stored attempt time and the success event carries the
            // current time; both are saved in that order under the given tracker.
            eventsSqliteAdapter.saveEvent(trackerId, createCheckInEvent("begin", it))
            eventsSqliteAdapter.saveEvent(trackerId, createCheckInEvent("success", serverClock.currentTime()))
        }
        checkInAttemptStorage.fetchLatest()
    }

    private fun createCheckInEvent(state: String, serverClockTime: ServerClockTime): DataEvent {
        // The payload is a JSON object with a single state field, for example {"state":"begin"}.
        val data = buildJsonObject { put("state", state) }
        return DataEvent("checkIn", data, TrackingEventSource.APP, serverClockTime)
    }
}
