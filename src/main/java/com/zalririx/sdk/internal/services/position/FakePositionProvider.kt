/*
 * Replays coordinates from a GeoJSON asset as position events for testing. start reads the asset
 * name from shared preferences and loads the asset through the asset loader. If the asset holds
 * coordinates, start begins a single-thread scheduler that emits one event every four seconds
 * after a two-second delay. stopProvider shuts that scheduler down, and each tick checks the
 * scheduler's state before emitting. Status listeners are accepted but ignored, and the provider
 * always reports itself available and enabled.
 */
package com.zalririx.sdk.internal.services.position

import arrow.core.Either
import arrow.core.right
import android.content.SharedPreferences
import android.util.Log
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.utils.AssetFeatureLoader
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class FakePositionProvider(
    private val serverClock: ServerClock,
    private val featureCollectionFactory: AssetFeatureLoader,
    private val sharedPreferences: SharedPreferences
) : PositionProvider {
    /**
     * Null until start schedules emissions, and null again after stopProvider.
     */
    private var fakeScheduler: ScheduledExecutorService? = null

    private var listener: (() -> Unit)? = null

    override fun setStatusListener(listener: (PositionProviderStatus) -> Unit) {
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun stop() {
    }

    override suspend fun stopProvider(): Either<Throwable, Unit> {
        // shutdown lets a tick that is already running finish but starts no new ones; with no
        // scheduler this does nothing.
        fakeScheduler?.shutdown()
        fakeScheduler = null
        return Unit.right()
    }

    override suspend fun start(
        desiredAccuracy: PositioningAccuracyLevel,
        onPosition: (List<PositionEvent>) -> Unit,
        monitorStatus: Boolean
    ): Either<Throwable, Unit> {
        // A missing preference and an unloadable asset both come back as a Left holding a DISABLED
        // provider exception, not as an exception thrown to the caller.
        val assetToUse = sharedPreferences.getString("TEST_FAKE_GEOJSON_FILE", null)
            ?: return Either.Left(
                PositionMonitor.PositionProviderException(
                    "Could not get file to use to fake positions",
                    null, PositionProviderStatus.DISABLED
                )
            )

        val featureCollection = featureCollectionFactory.loadFeatureCollection(assetToUse)
            ?: return Either.Left(
                PositionMonitor.PositionProviderException(
                    "Could not get fake positions from file",
                    null, PositionProviderStatus.DISABLED
                )
            )

        scheduleFakePositions(featureCollection, onPosition)
        return Unit.right()
    }

    override fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun scheduleFakePositions(
        featureCollection: FeatureCollection,
        onPosition: (List<PositionEvent>) -> Unit
    ) {
        // An empty collection returns without scheduling, yet start still reports success, so no
        // positions ever arrive.
        if (featureCollection.hasFeatures()) {
            Log.i("FakePositionProvider", "startFakePositionScheduler")
            val iterator = featureCollection.iterator()
            if (!iterator.hasNext()) {
                Log.e("FakePositionProvider", "no coordinates")
                return
            }
            // Kept in a local so each task checks the executor it runs on, not the field that
            // stopProvider clears.
            val localFakeScheduler = Executors.newSingleThreadScheduledExecutor()
            // When the iterator runs out, next() throws, and a scheduled executor suppresses
            // further runs of a periodic task that throws, so emission ends after the last
            // coordinate; with five coordinates the last event comes at 2 + 4·4 = 18 seconds.
            localFakeScheduler.scheduleAtFixedRate(
                { emitNextPosition(localFakeScheduler, iterator, this, onPosition) }, 2, 4, TimeUnit.SECONDS
            )
            this.fakeScheduler = localFakeScheduler
        }
    }

    override fun clearListener() {
        this.listener = null
    }

    /**
     * Accuracy is fixed; only the coordinates and the timestamp change between
     * events.
     */
    private fun toPositionEvent(coordinates: Coordinates): PositionEvent {
        // GeoJSON puts longitude before latitude, hence this argument order; the timestamp comes
        // from the server clock at emission time.
        return PositionEvent(
            position = GeoJsonPoint.create(coordinates.longitude, coordinates.latitude),
            provider = LocationProvider.UNKNOWN,
            accuracy = 10f,
            altitude = null,
            altitudeAccuracy = null,
            timestamp = serverClock.currentTime()
        )
    }

    companion object {
        private fun emitNextPosition(
            localFakeScheduler: ScheduledExecutorService,
            iterator: Iterator<Coordinates>,
            fakePositionProvider: FakePositionProvider,
            onPosition: (List<PositionEvent>) -> Unit
        ) {
            // Prevents an emission once stopProvider has shut this executor down.
            if (!localFakeScheduler.isShutdown) {
                val event = fakePositionProvider.toPositionEvent(iterator.next())
                Log.i(
                    "FakePositionProvider", "Will send next fake position " +
                            "lat=${event.getLatitude()} long=${event.getLongitude()}"
                )
                onPosition(listOf(event))
            }
        }
    }
}
