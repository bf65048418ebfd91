/*
 * Stores telemetry events in SQLite, with each event's string map kept as a JSON object beside its
 * type and creation time. Every call switches to Dispatchers.IO and catches exceptions. Callers
 * never see a failure: inserts and deletes just log it, and loads return an empty list.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class TelemetrySqliteAdapter(val database: ZalririxDatabase) : TelemetryEventDao {
    override suspend fun insertEvent(event: TelemetryEvent) {
        // The blocking SQLite call is moved off the caller's thread.
        withContext(Dispatchers.IO) {
            try {
                // createdAt is stored as epoch milliseconds, and that is the unit deleteBefore and
                // getEvents compare against.
                database.telemetry.insertEvent(
                    event.type,
                    event.createdAt.toEpochMilli(),
                    JsonConfig.json.encodeToString(
                        MapSerializer(String.serializer(), String.serializer()),
                        event.data
                    )
                )
            } catch (e: Exception) {
                // The event is silently lost, and the caller cannot tell that from success.
                Log.e("TelemetrySqliteAdapter", "insert", e)
            }
        }
    }


    override suspend fun deleteEventsBefore(instant: Instant) {
        withContext(Dispatchers.IO) {
            try {
                database.telemetry.deleteBefore(instant.toEpochMilli())
            } catch (e: Exception) {
                Log.e("TelemetrySqliteAdapter", "deleteEvents", e)
            }
        }
    }

    override suspend fun loadEventsSince(instant: Instant): List<TelemetryEvent> {
        return withContext(Dispatchers.IO) {
            try {
                // The decode runs inside one try block, so a single row with bad JSON empties the
                // whole result instead of skipping just that row.
                database.telemetry.getEvents(instant.toEpochMilli()).executeAsList().map {
                    TelemetryEvent(
                        it.type,
                        Instant.ofEpochMilli(it.createdAt),
                        JsonConfig.json
                            .decodeFromString(
                                MapSerializer(
                                    String.serializer(),
                                    String.serializer()
                                ), it.data
                            )
                    )
                }
            } catch (e: Exception) {
                Log.e("TelemetrySqliteAdapter", "getEvents", e)
                // An empty list stands for both "no events since instant" and "the read failed".
                emptyList()
            }
        }
    }

    companion object Companion {
    }

}
