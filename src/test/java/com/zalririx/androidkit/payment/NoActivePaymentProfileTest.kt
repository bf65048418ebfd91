package com.zalririx.androidkit.payment

import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment screen of a user whom the backend keeps no active payment profile for yet: the app's error message, no crash. */
@RunWith(RobolectricTestRunner::class)
class NoActivePaymentProfileTest : WithTravellerOnBackend() {

    @Test
    fun showsTheAppsErrorMessage() {
        traveller.signedIn()
        traveller.travellerAtBackend { user ->
            if (profilesOf(user.id).isEmpty()) createProfile(user.id, "Private", listOf("private"))
            profilesOf(user.id).forEach { it.active = false }
        }
        val screen = ShownScreen.start<PaymentActivity>()
        screen.waitForText(screen.activity.getString(R.string.GenericAPIError))
        screen.close()
    }
}
