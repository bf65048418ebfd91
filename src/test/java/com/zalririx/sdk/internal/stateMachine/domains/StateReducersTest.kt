package com.zalririx.sdk.internal.stateMachine.domains

import android.app.Application
import com.zalririx.sdk.api.services.tracking.JourneyTracking.DravaTraReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker.LocationPermission
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.Tracker2
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateReducersTest {

    @Test
    fun losingConnectivityWhileSyncingIsNotReady() {
        val next = reduce(
            JourneyStateWithTracker.Sync,
            StateEvent.NetworkConnectivityChanged(hasConnectivity = false, isInAirplaneMode = false),
        )

        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY)), next)
    }

    @Test
    fun stationsFoundWhileLoadingStationsIsReady() {
        val next = reduce(
            JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOADING_STATIONS)),
            StateEvent.StationsUpdated(StationLookupState.Success(emptyList())),
        )

        assertEquals(JourneyStateWithTracker.Ready(emptyList()), next)
    }

    @Test
    fun noNearbyStationWhenReadyIsNotReady() {
        val next = reduce(
            JourneyStateWithTracker.Ready(emptyList()),
            StateEvent.StationsUpdated(StationLookupState.NoNearbyStation),
        )

        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.NO_NEARBY_STATION)), next)
    }

    @Test
    fun connectivityBackClearsItsReasonAndFallsBackToLoadingStations() {
        val next = reduce(
            JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY)),
            StateEvent.NetworkConnectivityChanged(hasConnectivity = true, isInAirplaneMode = false),
        )

        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOADING_STATIONS)), next)
    }

    @Test
    fun unchangedReasonsGiveNoNewState() {
        val next = reduce(
            JourneyStateWithTracker.NotReady(setOf(NotReadyReason.CONNECTIVITY)),
            StateEvent.NetworkConnectivityChanged(hasConnectivity = false, isInAirplaneMode = false),
        )

        assertNull(next)
    }

    @Test
    fun flushingEventsLeaveEveryStateAsItIs() {
        val states = listOf(
            JourneyStateWithTracker.Sync,
            JourneyStateWithTracker.CheckingIn,
            JourneyStateWithTracker.Ready(emptyList()),
            JourneyStateWithTracker.NotReady(setOf(NotReadyReason.SERVER_FAILURE)),
        )

        states.forEach { state ->
            assertNull(reduce(state, StateEvent.FlushingEvent("CALLED")))
        }
    }

    @Test
    fun precisePermissionGrantedClearsTheInsufficientPermissionReason() {
        val next = reduce(
            JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)),
            PositionProviderStatusChanged(enabled = true, isAccuracyAppropriate = true, locationPermission = LocationPermission.FINE),
        )

        assertEquals(JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOADING_STATIONS)), next)
    }

    @Test
    fun connectivityBackKeepsTrackingIdleWhileLocationIsUnavailable() {
        val tracker = Proxy.newProxyInstance(Tracker2::class.java.classLoader, arrayOf(Tracker2::class.java)) { _, _, _ -> null } as Tracker2
        val idle = JourneyStateWithTracker.DravaTra(tracker, setOf(DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE))

        assertNull(reduce(idle, StateEvent.NetworkConnectivityChanged(hasConnectivity = true, isInAirplaneMode = false)))
    }
}
