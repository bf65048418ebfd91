package com.zalririx.androidkit.payment

import android.app.Activity
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user leaves the drop-in of a card added from the payment screen: the payment screen lists what it did and says nothing, and nothing is added. */
@RunWith(RobolectricTestRunner::class)
class CancelledCardTest : WithTravellerOnBackend() {

    @Test
    fun leavingTheDropInReturnsToTheListAndAddsNothing() {
        val adding = CardFromThePaymentScreen.dropInOpened(traveller)

        assertEquals("CANCELED", adding.dropInEnds(Activity.RESULT_CANCELED, null))

        // back on the payment screen, which lists the user's card as before and says nothing
        adding.screen.waitForText("1111")
        val shown = adding.screen.texts()
        val messages = listOf(R.string.PaymentSettingsAddedPaymentMethodMessage, R.string.PaymentRefusedByProvider).map(adding.screen.activity::getString)
        assertFalse(shown.toString(), shown.any { it in messages })
        assertEquals(adding.methodsBefore, adding.methods())
        adding.close()
    }
}
