package com.zalririx.androidkit.payment

import com.zalririx.android.WithTravellerOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a card from the payment screen that the provider refuses: the screen says so and nothing is added. */
@RunWith(RobolectricTestRunner::class)
class RefusedCardTest : WithTravellerOnBackend() {

    @Test
    fun aCardThatTheProviderRefusesShowsTheRefusalAndAddsNothing() {
        val adding = CardFromThePaymentScreen.dropInOpened(traveller)

        // In the drop-in the user enters a card, which the provider refuses; the drop-in ends with its service's answer.
        val registration = adding.enterACard()
        traveller.backend.refusePaymentRegistration(registration)
        adding.dropInEndsWithTheProvidersAnswer(registration)

        adding.screen.waitForText(adding.screen.activity.getString(com.zalririx.common.R.string.PaymentRefusedByProvider))
        assertEquals(adding.methodsBefore, adding.methods())
        adding.close()
    }
}
