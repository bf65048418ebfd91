package com.zalririx.journeysummary.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.history3.JourneyListAdapter
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import com.zalririx.sdk.internal.services.waitUntil
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history job: from the history list, a closed journey's details open (the history graphs' details screen). */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryDetailsFragmentTest {

    companion object {
        private val traveller = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = traveller.start()

        @JvmStatic
        @AfterClass
        fun stop() = traveller.stop()
    }

    @Test
    fun aClosedJourneysDetailsOpenFromTheHistoryList() {
        traveller.signedInWithACard()
        checkedInAndClosed()

        val controller = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val activity = controller.get()
        var row: RecyclerView.ViewHolder? = null
        // the journeys tab's list comes with its page, and its rows once the history loaded
        var list: RecyclerView? = null
        runCatching {
            waitUntil {
                list = activity.findViewById(R.id.recycler_view_journey_history)
                row = list?.let { (0 until (it.adapter?.itemCount ?: 0)).asSequence().mapNotNull(it::findViewHolderForAdapterPosition) }
                    ?.firstOrNull { it is JourneyListAdapter.JourneyViewHolder }
                row != null
            }
        }.onFailure {
            throw AssertionError("no journey row: list ${list?.let { "with ${it.adapter?.itemCount} items, ${it.childCount} shown" }}", it)
        }
        row!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.journeyHistoryDetailsFragment, activity.navController.currentDestination?.id)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val details: Fragment = navHost.childFragmentManager.primaryNavigationFragment!!
        assertTrue(details is JourneyHistoryDetailsFragment)
        // the closed journey is loaded: its stops are listed
        val stops = details.requireView().findViewById<RecyclerView>(R.id.recycler_view_journey_stations)!!
        waitUntil { (stops.adapter?.itemCount ?: 0) > 0 }
        controller.pause().stop().destroy()
    }

    /** Checks in at Bern station through the app's SDK; the backend then closes the journey at Thun. */
    private fun checkedInAndClosed() {
        val states = States()
        val sdk = traveller.sdk
        sdk.journeyTracking().setStateListener(states)
        runCatching { traveller.atBern { states.nearby != null } }
            .onFailure { throw AssertionError("the SDK got no nearby stations; not ready: ${states.notReady}", it) }
        traveller.device.trackingServiceBindable()
        val checkIn = GlobalScope.async(Dispatchers.IO) {
            sdk.journeyTracking().checkIn(
                CheckInParams(CommunityId.create("CH-BE"), states.nearby!!.first(), SelvaFen.create(ClassLevel.SECOND)),
            )
        }
        traveller.atBern { states.tracker != null && checkIn.isCompleted }
        val trackerId = states.tracker!!.trackerId!!.value()
        // the traveller rode to Thun: the backend holds a position there (the history lists only journeys with a leg)
        synchronized(traveller.backend.store) {
            traveller.backend.store.trackers[trackerId]!!.positions += Triple(7.629783, 46.754848, System.currentTimeMillis())
        }
        // the backend closes the journey on its own (auto close)
        traveller.device.closedByBackend(trackerId)
    }

    private class States : JourneyTracking.Listener {
        @Volatile var nearby: List<Station>? = null
        @Volatile var tracker: Tracker? = null
        @Volatile var notReady: Set<JourneyTracking.NotReadyReason>? = null

        override fun onSync() {}
        override fun onReady(nearbyStations: List<Station>) { nearby = nearbyStations }
        override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) { notReady = reasons.toSet() }
        override fun onCheckingIn() {}
        override fun onTracking(tracker: Tracker) { this.tracker = tracker }
        override fun onDravaTra(tracker: Tracker, reasons: EnumSet<JourneyTracking.DravaTraReason>) {}
        override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {}
        override fun onClosing() {}
        override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {}
        override fun onWarningsChanged(warnings: List<TrackerWarning>) {}
    }
}
