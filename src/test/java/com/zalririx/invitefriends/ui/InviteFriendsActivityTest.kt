package com.zalririx.invitefriends.ui

import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite friends job: the user's own referral code, as the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsActivityTest : WithScreensOnBackend() {

    @Test
    fun showsTheUsersReferralCode() {
        val code = app.user("+41791234567") { referralCode = "ANNA2024" }.referralCode
        app.signIn("+41791234567")
        val screen = ShownScreen.start<InviteFriendsActivity>()
        screen.waitForText(code)
        screen.close()
    }
}
