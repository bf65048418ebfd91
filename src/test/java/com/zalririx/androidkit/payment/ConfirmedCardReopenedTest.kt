/*
 * Seeds the in-process backend with a "masterCard" registration, REG-1, in the traveller's only
 * payment profile. The payment screen is then opened until its pending status text shows, and
 * closed. After that the registration is confirmed at the backend. When the screen opens again,
 * the test waits until the profiles view model's coroutine scope has no running child jobs and
 * "MasterCard" shows. Only then does it assert that the pending text is gone, so a stale cached
 * state cannot pass unnoticed.
 */
package com.zalririx.androidkit.payment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.payment.list.PaymentProfilesViewModel
import backend.Registration
import backend.Store
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment
import kotlinx.coroutines.job
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card that the payment list showed pending and that the provider then confirmed shows confirmed when the user opens the list again. */
@RunWith(RobolectricTestRunner::class)
class ConfirmedCardReopenedTest : WithTravellerOnBackend() {

    @Test
    fun aCardConfirmedAfterTheListShowedItPendingShowsConfirmedOnReopening() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        // The store is changed under its own lock, the same one the other store reads in these
        // tests take.
        synchronized(traveller.backend.store) {
            val user = traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            val profile = traveller.backend.store.profilesOf(user.id).single()
            traveller.backend.store.registrations["REG-1"] = Registration("REG-1", user.id, "adyen", "masterCard", profile.id, "2222", Store.now())
        }
        val first = ShownScreen.start<PaymentActivity>()
        val pending = first.activity.getString(R.string.PaymentMethodAuthorizationStatusPending)
        first.waitForText(pending)
        first.close()
        traveller.backend.confirmPaymentRegistration("REG-1")

        // the list opens again: once its loads (the cached profiles' and the screen's refresh) are done, the card shows confirmed
        val screen = ShownScreen.start<PaymentActivity>()
        val list = screen.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PaymentProfilesFragment>().single()
        // The job of the view model's scope: its children are the loads still running. With none
        // left, both the cached and the refreshed profiles have been applied and the texts are
        // final.
        val loads = ViewModelProvider(list)[PaymentProfilesViewModel::class.java].viewModelScope.coroutineContext.job
        ScreensOnBackend.waitFor { loads.children.none() && "MasterCard" in screen.texts() }
        assertFalse("the confirmed card shows pending: ${screen.texts()}", pending in screen.texts())
        screen.close()
    }
}
