package com.zalririx.androidkit.station

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.station.list.StationListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The travel tab's station choice: the traveller picks a nearby station of the community, and the choice goes back to the tab. */
@RunWith(RobolectricTestRunner::class)
class StationSelectionActivityTest : WithTravellerOnBackend() {

    @Test
    fun theTravellerPicksANearbyStationOfTheCommunity() {
        traveller.signedInWithACard()
        // as the travel tab opens it: the nearby stations' communities and the selected one (Bern's twice), so the traveller
        // picks the community first, then its station
        val screen = ShownScreen.start<StationSelectionActivity>(
            StationSelectionActivity.createIntent(ApplicationProvider.getApplicationContext(), arrayOf("CH-BE", "CH-BE")),
        )
        fun stationList() = screen.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it is StationListFragment && it.isResumed }
        runCatching { traveller.atBern { screen.texts().any { it == "Bern" } } }
            .onFailure { throw AssertionError("Bern is not listed; the screen shows ${screen.texts()}", it) }
        screen.tap("Bern")
        runCatching { traveller.atBern { stationList() && screen.texts().any { it == "Bern" } } }
            .onFailure { throw AssertionError("Bern's station is not listed; the screen shows ${screen.texts()}", it) }
        screen.tap("Bern")
        screen.idle()
        assertTrue(screen.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        screen.close()
    }
}
