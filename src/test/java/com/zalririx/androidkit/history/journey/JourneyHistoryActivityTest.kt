package com.zalririx.androidkit.history.journey

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A journey's details by its id (the main screen opens them for a journey that a notification names). */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryActivityTest {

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
    fun showsTheJourneyItIsGiven() {
        traveller.signedInWithACard()
        val journeyId = traveller.journeyToThunClosed()

        // the details' animation runs for as long as they show: frames come only as the clock goes on
        ShadowChoreographer.setPaused(true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), JourneyHistoryActivity::class.java)
            .putExtra("journeyId", journeyId)
        val controller = Robolectric.buildActivity(JourneyHistoryActivity::class.java, intent).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val details = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(details is JourneyHistoryDetailsFragment)
        // the journey from Bern to Thun is loaded from the backend: its stops are listed
        val stops = details!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_journey_stations)!!
        ScreensOnBackend.waitFor { (stops.adapter?.itemCount ?: 0) > 0 }
        controller.pause().stop().destroy()
    }
}
