package com.zalririx.androidkit.travel

import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.custom.JourneyToggle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A check-in that the rules refuse: a traveller without a payment method sees the app's message at Bern, and nothing is tracked. */
@RunWith(RobolectricTestRunner::class)
class TravelCheckInRefusedTest : WithTravellerOnBackend() {

    @Test
    fun withoutAPaymentMethodTheTravelTabShowsWhyAndTracksNothing() {
        traveller.signedIn()
        // the traveller's profile holds no payment method
        traveller.travellerAtBackend { user -> createProfile(user.id, "Private", emptyList()) }
        traveller.originalCommunityAtBackend()
        val screen = traveller.mainScreen()
        // at the station the travel tab tells why the traveller can't check in, and its slider stays off
        val why = screen.activity.getString(R.string.CheckInErrorNoPaymentMethodsAvailableTitle)
        runCatching { traveller.atBern { why in screen.texts() } }
            .onFailure { throw AssertionError("\"$why\" not shown; the screen shows ${screen.texts()}", it) }
        assertFalse(screen.views().filterIsInstance<JourneyToggle>().single().isEnabled)
        assertNull(traveller.trackerOnBackend())
        screen.close()
    }
}
