package com.zalririx.androidkit.travel

import android.app.Notification
import android.app.NotificationManager
import backend.Registration
import backend.Store
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A check-in that the backend refuses: the travel tab lets a traveller whose only card is pending check in, the backend
 * refuses (no authorized payment method for the region), and the tab shows the app's message for it while nothing is tracked.
 * (A class of its own: the traveller of [TravelCheckInRefusedTest] is signed in once per class.)
 */
@RunWith(RobolectricTestRunner::class)
class TravelCheckInRefusedByBackendTest : WithTravellerOnBackend() {

    @Test
    fun aCheckInThatTheBackendRefusesShowsWhyAndTracksNothing() {
        traveller.signedIn()
        // the traveller's only card waits for the provider (Adyen): the app lists it as pending, the backend takes no check-in on it
        traveller.travellerAtBackend { user ->
            val profile = createProfile(user.id, "Private", listOf("private"))
            registrations["REG-1"] = Registration("REG-1", user.id, "adyen", "visa", profile.id, "1111", Store.now())
        }
        traveller.originalCommunityAtBackend()
        val screen = traveller.mainScreen()
        val slider = traveller.sliderAtBern(screen.activity)
        traveller.device.trackingServiceBindable()
        slider.isChecked = true
        // the refusal shows the not-ready message that the app gives when its own check passed (the method doesn't fit the
        // region), and it stays once the SDK is ready at the station again
        val why = screen.activity.getString(R.string.CheckInErrorCommunityMismatchTitle)
        runCatching { traveller.atBern { why in screen.texts() && traveller.device.trackingServiceStopped() } }
            .onFailure { throw AssertionError("\"$why\" not shown; the screen shows ${screen.texts()}", it) }
        val later = System.currentTimeMillis() + 3000
        traveller.atBern { System.currentTimeMillis() > later }
        assertTrue(screen.texts().toString(), why in screen.texts())
        assertNull(traveller.trackerOnBackend())
        // the SDK let its tracking service go: once the system ends it, its notification is gone
        traveller.device.trackingServiceEnded()
        val tracking = screen.activity.getString(R.string.CheckoutStatusStillTracking)
        val notifications = shadowOf(screen.activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.none { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == tracking })
        screen.close()
    }
}
