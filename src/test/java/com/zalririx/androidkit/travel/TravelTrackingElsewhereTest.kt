package com.zalririx.androidkit.travel

import android.widget.TextView
import backend.Journey
import backend.Store
import backend.Tracker
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A journey running on another device: the travel tab offers to stop it, and shows that it does so while it does.
 * (A class of its own: the traveller is signed in once per class.)
 */
@RunWith(RobolectricTestRunner::class)
class TravelTrackingElsewhereTest : WithTravellerOnBackend() {

    @Test
    fun stoppingTheJourneyOfAnotherDeviceShowsItsProgress() {
        traveller.signedInWithACard()
        traveller.originalCommunityAtBackend()
        // the traveller's other phone checked in at Bern: the tracker holds that phone's tracking token
        val tracker = traveller.travellerAtBackend { user ->
            Tracker(newId("TR"), user.id, "other-phone", "CH-BE", "8507000", "Bern", Store.now(), "2", false, null, null, null).also {
                trackers[it.id] = it
                it.journeyId = Journey(newId("J"), it, activeProfile(user.id)?.id).also { journey -> journeys[journey.id] = journey }.id
            }
        }
        val screen = traveller.mainScreen()
        val stop = screen.activity.getString(R.string.NotReadyStopJourney)
        runCatching { traveller.atBern { stop in screen.texts() } }
            .onFailure { throw AssertionError("\"$stop\" not shown; the screen shows ${screen.texts()}", it) }
        screen.tap(stop)
        // the journey of the other phone ends at the backend; the tab showed its progress while it ended, and shows it no more
        fun checkedOut() = synchronized(traveller.backend.store) { tracker.checkedOutAt != null }
        runCatching { traveller.atBern { checkedOut() && ShadowDialog.getLatestDialog()?.isShowing == false } }
            .onFailure { throw AssertionError("checked out: ${checkedOut()}, the last dialog shown: ${ShadowDialog.getLatestDialog()}", it) }
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(screen.activity.getString(R.string.TrackingElsewhereStopJourneyActivityIndicatorMessage), shown)
        screen.close()
    }
}
