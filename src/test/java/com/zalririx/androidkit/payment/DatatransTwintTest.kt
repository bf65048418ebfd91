package com.zalririx.androidkit.payment

import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.zalririx.android.ScreensOnBackend.Companion.waitFor
import com.zalririx.android.WithTravellerOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding TWINT from the payment screen in a community whose provider is Datatrans: its transaction, once the provider answers, adds the method. */
@RunWith(RobolectricTestRunner::class)
class DatatransTwintTest : WithTravellerOnBackend() {

    @Test
    fun twintThatDatatransSavesShowsInThePaymentList() {
        traveller.signedInWithACard()
        synchronized(traveller.backend.store) { traveller.backend.store.communityProviders["CH-BE"] = "datatrans" }
        traveller.communityDeterminedAtBern()
        val adding = CardFromThePaymentScreen(traveller)
        val methodsBefore = adding.methods()
        adding.openTheCreation()

        // the creation screen starts Datatrans's transaction with the backend's token, which waits for the provider
        var transaction: Transaction? = null
        waitFor {
            transaction = TransactionRegistry.pendingTransactions.lastOrNull { it.mobileToken in traveller.backend.pendingRegistrations(adding.userId) }
            transaction != null
        }
        assertEquals(methodsBefore, adding.methods())

        // The user pays with TWINT; Datatrans answers with the method it saved.
        transaction!!.listener!!.onTransactionSuccess(TransactionSuccess(transaction!!.mobileToken, SavedPaymentMethod(PaymentMethodType.TWINT, "twint-alias-1")))

        assertEquals("COMPLETED", adding.creationEnds())
        adding.screen.waitForText("TWINT")
        assertEquals(methodsBefore.size + 1, adding.methods().size)
        adding.close()
    }
}
