/*
 * Writes to and reads from the SQLite-backed stores of checkout events, trackers and telemetry,
 * each built over a database that StorageModule creates through its own SQL driver. JUnit makes a
 * new instance for each test, so the context, database and tracker id are set up again every time.
 * checkout builds the event these tests save, and only its server time varies. The last test
 * instead builds a version 5 file by hand and lets the schema upgrade it before saving.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.clock.ClockSource2
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device's stores of tracking events, trackers and telemetry, on the database StorageModule opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SqliteStoresTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = StorageModule().let { it.createDatabase(it.createSqlDriver(context)) }
    private val trackerId = TrackerId.create("TR1")

    /**
     * The millis become a server-clock time on the event, and the other fields are the same in
     * every call.
     */
    private fun checkout(millis: Long) = CheckoutEvent(
        false, CheckoutReason.CLOSED_ELSEWHERE, TrackingEventSource.USER,
        ServerClockTime(ClockSource2.SERVER_CLOCK, Instant.ofEpochMilli(millis)),
    )

    @Test
    fun eventsComeOldestFirstAndAreDeletedUpToAPersistenceId() {
        val events = SqliteEventStore(database)
        // Saves three events at 1,000, 2,000 and 3,000 ms and keeps the persistence id each save
        // returns.
        val ids = (1..3).map { events.saveEvent(trackerId, checkout(it * 1_000L)) }
        // A limit of 2 yields the two oldest ids, in save order.
        assertEquals(ids.take(2), events.loadEvents(trackerId, 2).events.map { it.persistenceId })
        // deleteUpTo includes the given id, so the first two events go and only ids[2] remains.
        events.deleteUpTo(trackerId, ids[1])
        assertEquals(listOf(ids[2]), events.loadEvents(trackerId, 10).events.map { it.persistenceId })
        assertEquals(ids[2], events.getMaxPersistenceId(trackerId))
    }

    @Test
    fun eventWithoutATimestampIsNotStored() {
        val events = SqliteEventStore(database)
        // A server time of 0 ms counts as no timestamp, so saveEvent returns -1 and writes
        // nothing, and the max id is -1 too.
        assertEquals(-1L, events.saveEvent(trackerId, checkout(0)))
        assertEquals(-1L, events.getMaxPersistenceId(trackerId))
    }

    @Test
    fun trackerIsStoredReadBackAndDeleted() {
        val trackers = TrackerDelightAdapter(database)
        val tracker = TrackerDataRest(
            id = trackerId, owned = true, communityId = CommunityIdRest("CH-ZVV"),
            checkedInAt = Instant.ofEpochMilli(5_000), checkInStationId = "8503000",
        ).toDomain()
        // insertTracker returns a positive number on success, and getTrackers gives back a set
        // equal to the domain object.
        assertTrue(trackers.insertTracker(tracker) > 0)
        assertEquals(setOf(tracker), trackers.getTrackers())
        trackers.deleteTracker(tracker)
        assertEquals(emptySet<Any>(), trackers.getTrackers())
    }

    @Test
    fun telemetryEventsWaitUntilDeletedAsOld() = runBlocking {
        val telemetry = TelemetrySqliteAdapter(database)
        telemetry.insertEvent(TelemetryEvent("checkInBegin", Instant.ofEpochMilli(1_000), mapOf("attempt" to "1")))
        telemetry.insertEvent(TelemetryEvent("checkInSuccess", Instant.ofEpochMilli(3_000), mapOf("attempt" to "1")))
        // Called with 4,000 ms, loadEventsSince returns both events, at 1,000 and 3,000 ms, oldest
        // first.
        assertEquals(listOf("checkInBegin", "checkInSuccess"), telemetry.loadEventsSince(Instant.ofEpochMilli(4_000)).map { it.type })
        // Only the event at 1,000 ms lies before 2,000 ms, so the one at 3,000 ms and its data map
        // remain.
        telemetry.deleteEventsBefore(Instant.ofEpochMilli(2_000))
        assertEquals(listOf(mapOf("attempt" to "1")), telemetry.loadEventsSince(Instant.ofEpochMilli(4_000)).map { it.data })
    }

    @Test
    fun eventsAreStoredAfterAnUpgradeFromSchemaVersion5() {
        // openOrCreateDatabase needs the databases folder to exist first.
        context.getDatabasePath("v5.db").parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v5.db"), null).use {
            // The hand-made version 5 file has only local_tracker, so the event table the store
            // writes to must come from the upgrade.
            it.execSQL("CREATE TABLE local_tracker (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tracker_id TEXT NOT NULL, tracker_json TEXT NOT NULL)")
            // use closes this connection before the driver reopens the file, sees version 5 and
            // runs the schema's migration.
            it.version = 5
        }
        val upgraded = StorageModule().createDatabase(AndroidSqliteDriver(ZalririxDatabase.getSchema(), context, "v5.db"))

        assertTrue(SqliteEventStore(upgraded).saveEvent(trackerId, checkout(1_000)) > 0)
    }
}
