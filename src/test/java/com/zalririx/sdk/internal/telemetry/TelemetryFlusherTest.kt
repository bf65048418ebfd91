package com.zalririx.sdk.internal.telemetry

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.sqlite.TelemetrySqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.ZalririxDatabase
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelemetryFlusherTest {
    private lateinit var store: TelemetrySqliteAdapter
    private val server = RecordingServer()
    private val upTo = Instant.now()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val storage = StorageModule()
        store = TelemetrySqliteAdapter(ZalririxDatabase.newDatabase(storage.createSqlDriver(context)))
    }

    private fun event(minutesBeforeUpTo: Long) = TelemetryEvent(
        TelemetryEvent.Type.BootstrapCheck,
        upTo.subtract(Duration.ofMillis(minutesBeforeUpTo * 60_000)),
        mapOf("minutes" to minutesBeforeUpTo.toString()),
    )

    private fun stored(): List<TelemetryEvent> = runBlocking { store.loadEventsSince(upTo) }

    @Test
    fun everyStoredEventIsSentOnceAndThenDeleted() = runBlocking {
        listOf(30L, 20L, 10L).forEach { store.insertEvent(event(it)) }

        val result = TelemetryFlusher(store, server).flushUpTo(upTo)

        assertTrue(result.isRight())
        assertEquals(listOf("30", "20", "10"), server.sent.flatten().map { it.data.getValue("minutes") })
        assertEquals(emptyList<TelemetryEvent>(), stored())
    }

    @Test
    fun eventsOlderThanAWeekAreDroppedUnsent() = runBlocking {
        store.insertEvent(event(8 * 24 * 60L))
        store.insertEvent(event(5L))

        TelemetryFlusher(store, server).flushUpTo(upTo)

        assertEquals(listOf("5"), server.sent.flatten().map { it.data.getValue("minutes") })
    }

    @Test
    fun aRejectedBatchCountsAsDeliveredButAServerErrorKeepsTheEvents() = runBlocking {
        store.insertEvent(event(5L))
        server.answer = ErrorResponseImpl(503, -1, "unavailable").left()

        val failed = TelemetryFlusher(store, server).flushUpTo(upTo)

        assertTrue(failed.isLeft())
        assertEquals(1, stored().size)

        server.answer = ErrorResponseImpl(400, -1, "bad request").left()

        val rejected = TelemetryFlusher(store, server).flushUpTo(upTo)

        assertTrue(rejected.isRight())
        assertEquals(emptyList<TelemetryEvent>(), stored())
    }

    /** The telemetry endpoint: it records each batch and answers with [answer]. */
    private class RecordingServer : TelemetryHttpAdapter {
        var answer: Either<ErrorResponseImpl, Unit> = Unit.right()
        val sent = mutableListOf<List<TelemetryEvent>>()

        override suspend fun sendEvents(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit> {
            sent += events
            return answer
        }
    }
}
