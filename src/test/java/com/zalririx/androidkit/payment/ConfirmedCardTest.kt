package com.zalririx.androidkit.payment

import com.zalririx.android.TravellerOnBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding a card from the payment screen that the provider confirms: back on the payment screen, the list shows it. */
@RunWith(RobolectricTestRunner::class)
class ConfirmedCardTest {

    companion object {
        private val app = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun aCardThatTheProviderConfirmsShowsInThePaymentList() {
        val adding = CardFromThePaymentScreen.dropInOpened(app)

        val registration = adding.enterACard()
        app.backend.confirmPaymentRegistration(registration, "masterCard")
        adding.dropInEndsWithTheProvidersAnswer(registration)

        adding.screen.waitForText(adding.screen.activity.getString(com.zalririx.common.R.string.PaymentSettingsAddedPaymentMethodMessage))
        adding.screen.waitForText("MasterCard")
        assertEquals(adding.methodsBefore.size + 1, adding.methods().size)
        adding.close()
    }
}
