package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import com.zalririx.sdk.internal.services.SdkOnBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JourneyTrackingTest {
    private val fixture = SdkOnBackend()
    private val states = JourneyStates()

    // Bern station, as the backend's seed places it (its community asks for no personal data)
    private val latitude = 46.948832
    private val longitude = 7.439131

    @Before
    fun setUp() {
        fixture.inForegroundWithLocation()
        fixture.start()
        fixture.signIn()
        fixture.sdk.journeyTracking().setStateListener(states)
    }

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun aFixAtAStationMakesTheJourneyReadyWithThatStationNearest() {
        fixture.waitAt(latitude, longitude) { states.nearby != null }

        assertEquals("8507000", states.nearby!!.first().id())
    }

    @Test
    fun aCheckInTracksAndItsCheckOutReachesTheBackend() {
        fixture.waitAt(latitude, longitude) { states.nearby != null }
        fixture.withPaymentMethod()
        fixture.trackingServiceBindable()
        val checkIn = GlobalScope.async(Dispatchers.IO) {
            fixture.sdk.journeyTracking().checkIn(
                CheckInParams(CommunityId.create("CH-BE"), states.nearby!!.first(), SelvaFen.create(ClassLevel.SECOND)),
            )
        }
        fixture.waitAt(latitude, longitude) { states.tracker != null && checkIn.isCompleted }
        assertNull(checkIn.getCompleted())
        val trackerId = states.tracker!!.trackerId!!.value()

        fixture.sdk.journeyTracking().checkOut(false)
        fixture.waitAt(latitude, longitude) { fixture.checkedOutOnBackend(trackerId) }
        assertTrue(states.checkingOut)
    }
}

/** The journey states the SDK reports, as the app's listener receives them. */
private class JourneyStates : JourneyTracking.Listener {
    @Volatile var nearby: List<Station>? = null
    @Volatile var tracker: Tracker? = null
    @Volatile var checkingOut = false

    override fun onSync() {}
    override fun onReady(nearbyStations: List<Station>) { nearby = nearbyStations }
    override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {}
    override fun onCheckingIn() {}
    override fun onTracking(tracker: Tracker) { this.tracker = tracker }
    override fun onDravaTra(tracker: Tracker, reasons: EnumSet<JourneyTracking.DravaTraReason>) {}
    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) { checkingOut = true }
    override fun onClosing() {}
    override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {}
    override fun onWarningsChanged(warnings: List<TrackerWarning>) {}
}
