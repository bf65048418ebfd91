package com.zalririx.journeysummary.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.history3.JourneyListAdapter
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The history job: from the history list, a closed journey's details open (the history graphs' details screen), with its
 * travellers: the user and the companion taken along.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryDetailsFragmentTest : WithTravellerOnBackend() {

    @Test
    fun aClosedJourneysDetailsOpenFromTheHistoryList() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        // the user takes a companion along
        val companionId = traveller.travellerAtBackend { user ->
            TravelCompanion(newId("C"), user.id, "human").apply {
                firstName = "Jonas"; lastName = "Keller"; dateOfBirth = "1988-02-03"; displayName = "Jonas Keller"
                companions[id] = this
            }.id
        }
        traveller.journeyToThunClosed(listOf(TravellerDraft.User, TravellerDraft.Human(companionId)))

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
        val screen = ShownScreen(controller)
        listOf("Bern", "Thun", "%.2f".format(price / 10000.0), "Jonas Keller").forEach(screen::waitForText)
        // two travellers, each with a fare: the user (listed first), once, and the companion
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == "Full fare" })
        // back from another screen (stopped and started again): the travellers' divider is not added once more
        val travellers = details.requireView().findViewById<RecyclerView>(R.id.recycler_view_travellers)!!
        val dividers = travellers.itemDecorationCount
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dividers, travellers.itemDecorationCount)
        controller.pause().stop().destroy()
    }
}
