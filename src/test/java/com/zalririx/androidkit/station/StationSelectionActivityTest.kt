package com.zalririx.androidkit.station

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ShownScreen
import com.zalririx.android.TravellerOnBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The travel tab's station choice: the traveller picks a nearby station of the community, and the choice goes back to the tab. */
@RunWith(RobolectricTestRunner::class)
class StationSelectionActivityTest {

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
    fun theTravellerPicksANearbyStationOfTheCommunity() {
        traveller.signedInWithACard()
        // as the travel tab opens it for a community's stations
        val screen = ShownScreen.start<StationSelectionActivity>(
            StationSelectionActivity.createIntent(ApplicationProvider.getApplicationContext(), arrayOf("CH-BE")),
        )
        runCatching { traveller.atBern { screen.texts().any { it == "Bern" } } }
            .onFailure { throw AssertionError("Bern is not listed; the screen shows ${screen.texts()}", it) }
        screen.tap("Bern")
        screen.idle()
        assertTrue(screen.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        screen.close()
    }
}
