/*
 * Persists TrackerData as JSON rows in database.trackers, converting through TrackerDataDTO in
 * both directions. getTrackers skips any row it cannot decode instead of failing. insertTracker
 * returns the SQLite row id of the new tracker.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import android.util.Log
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.builtins.nullable

internal class TrackerDelightAdapter(private val database: ZalririxDatabase) : TrackerSqliteAdapter {

    override fun deleteTracker(trackerData: TrackerData) {
        database.trackers.deleteTracker(trackerData.id.value())

        // changes() counts the rows removed by the delete just above, so it has to follow it
        // directly.
        val countAll: Long = database.trackers.changes().executeAsOne()
        Log.d("TrackerDelightAdapter", "deleteTracker() deleted $countAll trackers")
    }

    override fun getTrackers(): Set<TrackerData> {
        return database.trackers.getAllTrackers().executeAsList()
            .mapNotNull {
                // Decoding is guarded per row, so one corrupt tracker is logged and left out while
                // the others still load.
                try {
                    val json = JsonConfig.json
                    val trackerDataDto =
                        json.decodeFromString<TrackerDataDTO?>(
                            TrackerDataDTO.serializer().nullable, it.trackerJson
                        )
                    // JSON that decodes to null yields null, and mapNotNull drops it, and toSet
                    // then collapses equal trackers.
                    trackerDataDto?.toTrackerData()
                } catch (e: Exception) {
                    Log.e("TrackerDelightAdapter", "Error retrieving trackerData from database", e)
                    null
                }
            }
            .toSet()
    }


    override fun insertTracker(tracker: TrackerData): Long {
        database.trackers.insertTracker(
            tracker_id = tracker.id.value(),
            tracker_json = JsonConfig.json.encodeToString(
                TrackerDataDTO.serializer(), with(TrackerDataDTO) {
                    // The DTO conversion runs inside with(TrackerDataDTO), the scope of the DTO's
                    // companion.
                    tracker.fromTrackerData()
                }
            )
        )

        // This is read right after the insert so that the id belongs to this tracker's row.
        val rowId =database.trackers.lastInsertRowId().executeAsOne()
        Log.d("TrackerDelightAdapter", "insert rowId: $rowId")

        return rowId
    }

    companion object {
    }
}
