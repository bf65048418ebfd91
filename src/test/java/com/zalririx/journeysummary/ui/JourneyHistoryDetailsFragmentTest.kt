package com.zalririx.journeysummary.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.history3.JourneyListAdapter
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The history job: from the history list, a closed journey's details open (the history graphs' details screen). */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryDetailsFragmentTest : WithTravellerOnBackend() {

    @Test
    fun aClosedJourneysDetailsOpenFromTheHistoryList() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        traveller.journeyToThunClosed()

        val controller = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val activity = controller.get()
        var row: RecyclerView.ViewHolder? = null
        // the journeys tab's list comes with its page, and its rows once the history loaded
        var list: RecyclerView? = null
        runCatching {
            // a frame at a time: the rows that come with the loaded history are laid out in a frame
            ScreensOnBackend.waitFor {
                list = activity.findViewById(R.id.recycler_view_journey_history)
                row = list?.let { (0 until (it.adapter?.itemCount ?: 0)).asSequence().mapNotNull(it::findViewHolderForAdapterPosition) }
                    ?.firstOrNull { it is JourneyListAdapter.JourneyViewHolder }
                row != null
            }
        }.onFailure {
            throw AssertionError("no journey row: list ${list?.let { "with ${it.adapter?.itemCount} items, ${it.childCount} shown" }}", it)
        }
        // the details' animation runs for as long as they show: frames come only as the clock goes on
        ShadowChoreographer.setPaused(true)
        row!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.journeyHistoryDetailsFragment, activity.navController.currentDestination?.id)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val details: Fragment = navHost.childFragmentManager.primaryNavigationFragment!!
        assertTrue(details is JourneyHistoryDetailsFragment)
        // the closed journey is loaded: its stops are listed
        val stops = details.requireView().findViewById<RecyclerView>(R.id.recycler_view_journey_stations)!!
        ScreensOnBackend.waitFor { (stops.adapter?.itemCount ?: 0) > 0 }
        // from Bern to Thun, at the price that the backend made
        val price = synchronized(traveller.backend.store) { traveller.backend.store.journeys.values.single().price }
        listOf("Bern", "Thun", "%.2f".format(price / 10000.0)).forEach(ShownScreen(controller)::waitForText)
        controller.pause().stop().destroy()
    }
}
