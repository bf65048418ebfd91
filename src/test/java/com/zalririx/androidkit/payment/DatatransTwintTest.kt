package com.zalririx.androidkit.payment

import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.zalririx.android.ScreensOnBackend.Companion.waitFor
import com.zalririx.android.TravellerOnBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding TWINT from the payment screen in a community whose provider is Datatrans: its transaction, once the provider answers, adds the method. */
@RunWith(RobolectricTestRunner::class)
class DatatransTwintTest {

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
    fun twintThatDatatransSavesShowsInThePaymentList() {
        app.signedInWithACard()
        synchronized(app.backend.store) { app.backend.store.communityProviders["CH-BE"] = "datatrans" }
        app.communityDeterminedAtBern()
        val adding = CardFromThePaymentScreen(app)
        val methodsBefore = adding.methods()
        adding.openTheCreation()

        // the creation screen starts Datatrans's transaction with the backend's token, which waits for the provider
        var transaction: Transaction? = null
        waitFor {
            transaction = TransactionRegistry.pendingTransactions.lastOrNull { it.mobileToken in app.backend.pendingRegistrations(adding.userId) }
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
