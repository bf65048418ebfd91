/*
 * Stores tracking events per tracker in SQLite through database.trackingEvents, writing each event
 * as JSON under its row id. saveEvent returns the new row id as the event's persistence id, or -1
 * when it writes nothing. loadEvents reads back the oldest rows and stamps each decoded event with
 * its row id. deleteUpTo and getMaxPersistenceId then work with those same ids. Failures in
 * saving, decoding or the max lookup are logged and turned into -1 or skipped rows rather than
 * thrown.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.builtins.nullable

internal class SqliteEventStore(
    private val database: ZalririxDatabase
) : EventsSqliteAdapter {

    private val tag = "EventsDelightAdapter"

    override fun saveEvent(trackerId: TrackerId, trackingEvent: TrackingEvent): PersistenceId {
        Log.d(tag, "saveEvent() trackerId=${trackerId.value()} type=${trackingEvent::class.java.simpleName} eventHashCode=${trackingEvent.hashCode()}")
        // A timestamp of exactly 0 epoch milliseconds counts as unspecified, so the event is never
        // written and the caller gets -1.
        return if (trackingEvent.timestamp.toEpochMilli() == 0L) {
            Log.d(tag, "Skipping an event with unspecified timestamp")
            -1L
        } else {
            try {
                val json = JsonConfig.json
                val jsonBody = json.encodeToString(trackingEvent)
                // Only the JSON body is decoded on load, and the stored type name is kept beside
                // it in its own column.
                val eventTypeName = trackingEvent::class.java.name
                database.trackingEvents
                    .insertEvent(trackerId.value(), eventTypeName, jsonBody)

                // This is read straight after the insert so that it returns this row's id, because
                // a second insert in between would change the value.
                database.trackingEvents.lastInsertRowId().executeAsOne()
            } catch (e: Exception) {
                Log.e(tag, "Failed to save event {}", e)
                -1L
            }
        }
    }

    override fun loadEvents(trackerId: TrackerId, maxBatchSize: Int): SortedEventsBatch {
        return SortedEventsBatch(
            database.trackingEvents.getOldestEvents(
                trackerId.value(), maxBatchSize.toLong()
            ).executeAsList()
                .mapNotNull { e ->
                    try {
                        // A row that fails to decode, or decodes to null, is dropped here but
                        // stays in the table, so a batch can hold fewer than maxBatchSize events.
                        val json = JsonConfig.json
                        val decodeFromString: TrackingEvent? =
                            json.decodeFromString(
                                TrackingEvent.serializer().nullable,
                                e.eventJson
                            )

                        // The row id becomes the event's persistenceId, which is the value
                        // deleteUpTo takes.
                        decodeFromString?.apply {
                            persistenceId = e.rowId
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }
                })

    }

    override fun deleteUpTo(trackerId: TrackerId, persistenceId: PersistenceId) {
        database.trackingEvents.deleteEventsUpTo(persistenceId, trackerId.value())

        // changes() reports the rows touched by the last statement, so it must run before any
        // other write.
        val countAll = database.trackingEvents.changes().executeAsOne()

        Log.d(tag, "deleteUpToForTracker() deleted $countAll events up to persistenceId=$persistenceId for tracker=${trackerId.value()}")
    }

    override fun deleteAllForTracker(trackerId: TrackerId) {
        database.trackingEvents.deleteByTracker(trackerId.value())

        val countAll = database.trackingEvents.changes().executeAsOne()
        Log.d(tag, "deleteAllEventsForTracker() deleted $countAll event(s)")
    }

    /**
     * A query exception and a null maxId both end in -1 through the elvis branch below.
     */
    override fun getMaxPersistenceId(trackerId: TrackerId): PersistenceId {
        return try {
            database.trackingEvents
                .getMaxPersistenceId(trackerId.value())
                .executeAsOne()
                .maxId
        } catch (e: Exception) {
            null
        }
            ?: run {
                Log.i(tag, "getMaxPersistenceId() didn't find any event")
                -1L
            }
    }


}
