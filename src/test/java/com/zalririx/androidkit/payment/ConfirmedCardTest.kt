package com.zalririx.androidkit.payment

import com.zalririx.android.WithTravellerOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a card from the payment screen that the provider confirms: back on the payment screen, the list shows it. */
@RunWith(RobolectricTestRunner::class)
class ConfirmedCardTest : WithTravellerOnBackend() {

    @Test
    fun aCardThatTheProviderConfirmsShowsInThePaymentList() {
        val adding = CardFromThePaymentScreen.dropInOpened(traveller)

        val registration = adding.enterACard()
        traveller.backend.confirmPaymentRegistration(registration, "masterCard")
        adding.dropInEndsWithTheProvidersAnswer(registration)

        adding.screen.waitForText(adding.screen.activity.getString(com.zalririx.common.R.string.PaymentSettingsAddedPaymentMethodMessage))
        adding.screen.waitForText("MasterCard")
        assertEquals(adding.methodsBefore.size + 1, adding.methods().size)
        adding.close()
    }
}
