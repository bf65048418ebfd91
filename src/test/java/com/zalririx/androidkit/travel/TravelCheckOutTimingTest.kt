package com.zalririx.androidkit.travel

import android.os.Looper
import com.zalririx.android.WithTravellerOnBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A check-out goes out with the tracker's next flush, due on the phone's clock: as soon as that clock has moved on. */
@RunWith(RobolectricTestRunner::class)
class TravelCheckOutTimingTest : WithTravellerOnBackend() {

    @Test
    fun aCheckOutReachesTheBackendOnceThePhonesClockPassedTheFlushInterval() {
        traveller.signedInWithACard()
        val trackerId = traveller.checkedInAtBern()

        traveller.sdk.journeyTracking().checkOut(false)
        // the tracker's flush interval (30 s) passes on the phone's clock, in no time of the machine's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val deadline = System.currentTimeMillis() + 15_000
        while (!traveller.device.checkedOutOnBackend(trackerId)) {
            check(System.currentTimeMillis() < deadline) { "the check-out waited for the machine's clock" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // the journey ends here, not in the next test
        traveller.atBern { traveller.device.trackingServiceStopped() }
    }
}
