package com.zalririx.sdk.internal.services.tracking

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import backend.Store
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.services.JourneyStates
import com.zalririx.sdk.internal.services.SdkOnBackend
import com.zalririx.sdk.internal.services.waitUntil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JourneyTrackingTest {
    private val fixture = SdkOnBackend()
    private val states = JourneyStates()

    // Bern station, as the backend's seed places it (its community asks for no personal data)
    private val latitude = 46.948832
    private val longitude = 7.439131

    /**
     * Location and foreground are set before the SDK starts, since station lookup runs only in the
     * foreground with location granted.
     */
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
        // nearby stays null until the first onReady.
        fixture.waitAt(latitude, longitude) { states.nearby != null }

        // The nearest station comes first in the list, and it must be the one the backend's seed
        // places at these coordinates.
        assertEquals("8507000", states.nearby!!.first().id())
    }

    @Test
    fun aRemovedStateListenerIsToldNoMoreStates() {
        fixture.waitAt(latitude, longitude) { states.nearby != null }

        // Removing the listener first, then clearing nearby and asking for a state report, means
        // any later report could only reach the listener if it were still set.
        fixture.sdk.journeyTracking().setStateListener(null)
        states.nearby = null
        fixture.sdk.journeyTracking().notifyState()
        val aMomentLater = SystemClock.elapsedRealtime() + 6_000
        // 6_000 ms of device clock at 2 s per fix is about three fixes, which gives the SDK time
        // to report before nearby is checked.
        fixture.waitAt(latitude, longitude) { SystemClock.elapsedRealtime() >= aMomentLater }

        assertNull(states.nearby)
    }

    @Test
    fun aCheckInTracksAndItsCheckOutReachesTheBackend() {
        fixture.waitAt(latitude, longitude) { states.nearby != null }
        fixture.withPaymentMethod()
        // The service must be bindable before the check-in, or the tracker's bindService would get
        // no service.
        fixture.trackingServiceBindable()
        // checkIn blocks until answered, so it runs off the test thread, which must keep running
        // waitAt for the main looper.
        val checkIn = GlobalScope.async(Dispatchers.IO) {
            fixture.sdk.journeyTracking().checkIn(
                CheckInParams(CommunityId.create("CH-BE"), states.nearby!!.first(), SelvaFen.create(ClassLevel.SECOND)),
            )
        }
        fixture.waitAt(latitude, longitude) { states.tracker != null && checkIn.isCompleted }
        // A null result is a successful check-in; a refusal comes back as a CheckInError, as the
        // insolvent test shows.
        assertNull(checkIn.getCompleted())
        val trackerId = states.tracker!!.trackerId!!.value()

        fixture.sdk.journeyTracking().checkOut(false)
        fixture.waitAt(latitude, longitude) { fixture.checkedOutOnBackend(trackerId) }
        // By the time the backend holds the checkout, the SDK must already have reported checking
        // out.
        assertTrue(states.checkingOut)

        // the closing flush sends the close event; the SDK then reports the journey closed by the app
        fixture.waitAt(latitude, longitude) {
            // The closed report, the backend's close event and the service release may come in any
            // order, so all three are awaited together.
            states.closed != null && fixture.closedOnBackend(trackerId) && fixture.trackingServiceStopped()
        }
        assertEquals(JourneyTracking.ClosingSource.APP, states.closed)
    }

    @Test
    fun afterAClosedJourneyTheSdkIsReadyAgainAndASecondCheckInReachesTheBackend() {
        val first = checkedIn()
        fixture.sdk.journeyTracking().checkOut(false)
        fixture.waitAt(latitude, longitude) { states.closed != null && fixture.trackingServiceStopped() }

        // the app asks for the state as its travel tab shows again: ready at the station
        states.nearby = null
        states.tracker = null
        // Both fields are cleared before notifyState, so only reports that come after it count.
        fixture.sdk.journeyTracking().notifyState()
        val aMomentLater = SystemClock.elapsedRealtime() + 6_000
        // A fresh ready report is required, and at least 6 s of device clock must have passed as
        // well.
        fixture.waitAt(latitude, longitude) { states.nearby != null && SystemClock.elapsedRealtime() >= aMomentLater }
        val checkIn = checkingIn(beOut = false)
        fixture.waitAt(latitude, longitude) { states.tracker != null && checkIn.isCompleted }
        val second = states.tracker!!.trackerId!!.value()

        // The second check-in must get its own tracker id, and the backend must hold that tracker.
        assertNotEquals(first, second)
        assertTrue(synchronized(fixture.backend.store) { fixture.backend.store.trackers.containsKey(second) })
    }

    @Test
    fun aClosedJourneyWithALegIsListedInTheHistory() {
        val trackerId = checkedIn()
        // the traveller rode to Thun (the backend's last position of the tracker); the backend closes the journey there
        synchronized(fixture.backend.store) {
            fixture.backend.store.trackers[trackerId]!!.positions += Triple(7.629783, 46.754848, System.currentTimeMillis())
        }
        // The backend checks the tracker out and closes it, so its history must show one public
        // transport leg ending at the station of that last position.
        fixture.closedByBackend(trackerId)

        val journeys = journeysInTheHistory(HistoricalDataProvider.JourneyQueryOptions.default)
        assertEquals(listOf(trackerId), journeys.map { it.trackerId })
        // single() fails unless there is exactly one journey with exactly one leg.
        assertEquals("8507100", (journeys.single().legs.single() as JourneyPTLeg).stations.last().stationId)
    }

    @Test
    fun aJourneyWithoutALegIsListedOnlyWhenEmptyJourneysAreAskedFor() {
        val trackerId = checkedIn()
        // closed where it started: the journey has no leg
        fixture.closedByBackend(trackerId)

        // With default options a journey without legs is left out; includeEmptyJourneys brings it
        // back.
        assertEquals(emptyList<JourneyV3>(), journeysInTheHistory(HistoricalDataProvider.JourneyQueryOptions.default))
        val all = journeysInTheHistory(HistoricalDataProvider.JourneyQueryOptions(includeEmptyJourneys = true))
        assertEquals(listOf(trackerId), all.map { it.trackerId })
    }

    @Test
    fun aBeOutPushChecksOutWhenItsCountdownEnds() {
        val trackerId = checkedIn(beOut = true)
        val transitions = mutableListOf<String>()
        // Each be-out transition is recorded by its class's simple name; the list is locked
        // because callbacks may come on another thread than the test's reads.
        fixture.sdk.beOutService().registerBeOutServiceListener { synchronized(transitions) { transitions += it::class.simpleName!! } }

        // The push data carries a 4000 ms countdown; true means the SDK took the notification as
        // its own.
        assertTrue(fixture.sdk.handleRemoteNotification(fixture.leftVehicle(trackerId)))
        // Each fix moves the device clock 2 s, so the 4 s countdown can run out within a few
        // fixes.
        fixture.waitAt(latitude, longitude) { fixture.checkedOutOnBackend(trackerId) }

        assertEquals("beOut", fixture.checkoutReasonOnBackend(trackerId))
        // Exactly one schedule then one performed checkout, with no abort in between.
        assertEquals(listOf("Scheduled", "Performed"), synchronized(transitions) { transitions.toList() })
        // Waits for the close and the service release, so the test leaves no journey running.
        fixture.waitAt(latitude, longitude) { fixture.closedOnBackend(trackerId) && fixture.trackingServiceStopped() }
    }

    @Test
    fun aPlannedBeOutCheckOutIsCancelledWhenTheTravellerIsBackOnBoard() {
        val trackerId = checkedIn(beOut = true)
        val transitions = mutableListOf<String>()
        fixture.sdk.beOutService().registerBeOutServiceListener { synchronized(transitions) { transitions += it::class.simpleName!! } }
        val out = fixture.leftVehicle(trackerId)
        assertTrue(fixture.sdk.handleRemoteNotification(out))

        // before the countdown ends the backend finds the traveller in the vehicle again
        synchronized(fixture.backend.store) { fixture.backend.store.trackers[trackerId]!!.leftVehicleAt = null }
        // The same push with status "in" and a newer updatedAt; on duplicate keys the right-hand
        // map of + wins.
        assertTrue(fixture.sdk.handleRemoteNotification(out + mapOf("status" to "in", "updatedAt" to Store.now().toString())))
        // 8_000 ms is twice the 4 s countdown, so a checkout not cancelled would have happened by
        // then.
        val countdownOver = SystemClock.elapsedRealtime() + 8_000
        fixture.waitAt(latitude, longitude) { SystemClock.elapsedRealtime() >= countdownOver }

        assertEquals(listOf("Scheduled", "Aborted"), synchronized(transitions) { transitions.toList() })
        // The cancelled countdown must not have reached the backend as a checkout.
        assertTrue(!fixture.checkedOutOnBackend(trackerId))
    }

    @Test
    fun aFixFarFromAnyStationLeavesTheJourneyNotReadyForLackOfAStation() {
        // These coordinates lie far from the seeded station, so the SDK must report
        // NO_NEARBY_STATION and never get ready.
        fixture.waitAt(46.5, 8.0) { states.notReady?.contains(JourneyTracking.NotReadyReason.NO_NEARBY_STATION) == true }

        assertNull(states.nearby)
    }

    @Test
    fun eventsTheBackendRefusedOnceItClosedTheTrackerGoOutAsLateEvents() {
        val trackerId = checkedIn()
        // held is the backend's event count at the moment it closed the tracker; events the app
        // sends later push the count above it.
        val held = fixture.closedByBackend(trackerId)

        fixture.waitAt(latitude, longitude) {
            states.closed != null && fixture.eventsOnBackend(trackerId) > held && fixture.trackingServiceStopped()
        }
        // A close begun by the backend is reported with source BACKEND.
        assertEquals(JourneyTracking.ClosingSource.BACKEND, states.closed)
    }

    @Test
    fun whileAJourneyIsTrackedItsServiceShowsTheTrackingNotificationUntilTheCheckOut() {
        checkedIn()
        // The service gets the tracker's start intent and returns the notification shown in the
        // foreground, whose title must be the SDK's string resource.
        val notification = fixture.trackingServiceStarted()

        assertEquals(
            fixture.context.getString(R.string.zalririx_sdk_notification_title),
            notification!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
        )
        fixture.sdk.journeyTracking().checkOut(false)
        // the tracker unbinds the service, then stops it (off the main thread): wait for the stop itself
        val app = shadowOf(fixture.context as Application)
        var stopped = false
        fixture.waitAt(latitude, longitude) {
            // nextStoppedService removes each entry it returns, so a stop seen once is kept in
            // stopped rather than looked for again.
            stopped = stopped || generateSequence { app.nextStoppedService }
                .any { it.component?.className == TrackingServiceImpl::class.java.name }
            stopped
        }
        // By the time the stop happened, the tracker must also have unbound the service.
        assertTrue(fixture.trackingServiceStopped())
    }

    @Test
    fun afterAnAppUpdateTheSdkStartsAgainAndResumesTheTrackedJourney() {
        checkedIn()
        // Takes up the first start, so a later non-null result can only be a new start after the
        // restart.
        fixture.trackingServiceStarted()
        // The SDK is dropped as in a new process, while what it stored stays.
        fixture.processEnded()

        // The package-replaced broadcast must bring the SDK back and restart the service of the
        // stored journey.
        fixture.context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        fixture.waitAt(latitude, longitude) { fixture.trackingServiceStarted() != null }
        assertNotNull(ZalririxSdk.getInstance())
    }

    @Test
    fun aRestartRequestHandsItsNotificationToTheResumedJourneysService() {
        checkedIn()
        fixture.trackingServiceStarted()
        fixture.processEnded()
        val notification = NotificationCompat.Builder(fixture.context, "app").setContentTitle("On the way").build()

        // Idling the main looper lets the pending intent's receiver run before the app builds its
        // SDK.
        RestartRequestBroadcastReceiver.createRestartPendingIntent(fixture.context, notification).send()
        shadowOf(Looper.getMainLooper()).idle()
        fixture.build()
        val shown = arrayOfNulls<Notification>(1)
        fixture.waitAt(latitude, longitude) {
            // Each call removes the starts it returns, so the last non-null notification is kept
            // across rounds.
            shown[0] = fixture.trackingServiceStarted() ?: shown[0]
            shown[0] != null
        }
        // The service must show the notification given with the restart request, not the SDK's
        // default.
        assertEquals("On the way", shown[0]!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun aCheckInWithoutAPaymentMethodIsRefusedAsInsolventAndTracksNothing() {
        // No payment method is added, so the check-in must be refused as Insolvent and no tracker
        // reported.
        fixture.waitAt(latitude, longitude) { states.nearby != null }
        val checkIn = checkingIn(beOut = false)
        fixture.waitAt(latitude, longitude) { checkIn.isCompleted }

        assertEquals(CheckInError.Insolvent(CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion), checkIn.getCompleted())
        assertNull(states.tracker)
    }

    @Test
    fun aTrackedJourneyWhosePositionStopsUpdatingGetsTheLocationOutdatedWarning() {
        checkedIn()
        assertFalse(JourneyTracking.Warning.LocationOutdated in fixture.sdk.journeyTracking().getWarnings())

        // no fix comes for longer than the watcher's 12 minutes (the clock goes on while the watcher's timer may still be
        // being set on a busy machine)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(13))
        // Each round moves the main looper's clock one more minute until the warning appears,
        // bounded by waitUntil's timeout.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            JourneyTracking.Warning.LocationOutdated in fixture.sdk.journeyTracking().getWarnings()
        }
    }

    /** The first page of the history that the SDK lists with [options]. */
    private fun journeysInTheHistory(options: HistoricalDataProvider.JourneyQueryOptions): List<JourneyV3> {
        // The one-slot array lets the dispatcher store whichever outcome fires: the page
        // container, an exception, or a marker string for server and auth errors.
        val outcome = arrayOfNulls<Any>(1)
        fixture.sdk.historyProvider().getJourneyV3s(
            Page.first(10),
            object : HistoricalDataProvider.GetJourneyV3sDispatcher {
                override fun onResult(object_: PagedContainer<JourneyV3>?) { outcome[0] = object_ }
                override fun onUnknownError(cause: Exception) { outcome[0] = cause }
                override fun onServerError() { outcome[0] = "server" }
                override fun onNetworkError(cause: IOException) { outcome[0] = cause }
                override fun onAuthError() { outcome[0] = "auth" }
            },
            options,
        )
        waitUntil { outcome[0] != null }

        // The message names the outcome, so a failed listing shows which callback fired.
        assertTrue("listing failed: ${outcome[0]}", outcome[0] is PagedContainer<*>)
        @Suppress("UNCHECKED_CAST")
        return (outcome[0] as PagedContainer<JourneyV3>).items
    }

    /** Checks in at the station and waits until the SDK tracks; returns the tracker's id. */
    private fun checkedIn(beOut: Boolean = false): String {
        // A ready report is needed first, because the check-in reads the nearest station from
        // states.nearby; the payment method avoids the insolvent refusal.
        fixture.waitAt(latitude, longitude) { states.nearby != null }
        fixture.withPaymentMethod()
        val checkIn = checkingIn(beOut)
        fixture.waitAt(latitude, longitude) { states.tracker != null && checkIn.isCompleted }
        return states.tracker!!.trackerId!!.value()
    }

    /** Asks the SDK to check in at the nearest station (the tracking service is bindable); the answer comes later. */
    private fun checkingIn(beOut: Boolean) = fixture.trackingServiceBindable().let {
        // The service is made bindable before the check-in starts; the Unit result of that call is
        // ignored by let.
        GlobalScope.async(Dispatchers.IO) {
            fixture.sdk.journeyTracking().checkIn(
                CheckInParams(CommunityId.create("CH-BE"), states.nearby!!.first(), SelvaFen.create(ClassLevel.SECOND), beOut),
            )
        }
    }
}
