package com.zalririx.androidkit.ticket

import com.zalririx.android.ShownScreen
import com.zalririx.android.TravellerOnBackend
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ticket job: after a check-in the ticket screen shows the traveller's ticket, as the backend issued it. */
@RunWith(RobolectricTestRunner::class)
class TicketActivityTest {

    companion object {
        private val traveller = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = traveller.start()

        @JvmStatic
        @AfterClass
        fun stop() = traveller.stop()
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun showsTheTicketOfTheCheckIn() {
        traveller.signedInWithACard()
        synchronized(traveller.backend.store) {
            traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.apply { firstName = "Lena"; lastName = "Muster"; dateOfBirth = "1990-04-01" }
        }
        val sdk = TrackingWatch(traveller.sdk.journeyTracking())
        traveller.atBern { sdk.nearby.isNotEmpty() }
        traveller.device.trackingServiceBindable()
        val checkIn = GlobalScope.async(Dispatchers.IO) {
            traveller.sdk.journeyTracking().checkIn(CheckInParams(CommunityId.create("CH-BE"), sdk.nearby.first(), SelvaFen.create(ClassLevel.SECOND)))
        }
        traveller.atBern { checkIn.isCompleted && sdk.tracking }

        val screen = ShownScreen.start<TicketActivity>()
        screen.waitForText("Bern, 2nd class")
        screen.close()
    }

    /**
     * What the SDK tells the app's listener (the one the application registered), which still hears
     * all of it: the stations near the device, and whether it tracks.
     */
    private class TrackingWatch(journeyTracking: JourneyTracking) {
        @Volatile var nearby: List<Station> = emptyList()
        @Volatile var tracking = false

        init {
            val field = journeyTracking.javaClass.getDeclaredField("stateListener").apply { isAccessible = true }
            val app = field.get(journeyTracking) as JourneyTracking.Listener? ?: error("the application listens to no journey tracking")
            journeyTracking.setStateListener(object : JourneyTracking.Listener by app {
                override fun onReady(nearbyStations: List<Station>) {
                    nearby = nearbyStations
                    app.onReady(nearbyStations)
                }

                override fun onTracking(tracker: Tracker) {
                    tracking = true
                    app.onTracking(tracker)
                }
            })
        }
    }
}
