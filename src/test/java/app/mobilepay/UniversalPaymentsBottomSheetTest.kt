package app.mobilepay

import android.view.View
import android.widget.TextView
import com.zalririx.android.ScreensOnBackend.Companion.waitFor
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.CardFromThePaymentScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment providers' sheet, where a method is added in a community whose provider is Evdedor+ or MobilePay. */
@RunWith(RobolectricTestRunner::class)
class UniversalPaymentsBottomSheetTest : WithTravellerOnBackend() {

    @Test
    fun theSheetOffersTheCommunitysProviderAndChoosingItStartsItsCheckout() {
        traveller.signedInWithACard()
        synchronized(traveller.backend.store) { traveller.backend.store.communityProviders["CH-BE"] = "evdedorPlus" }
        traveller.communityDeterminedAtBern()
        val adding = CardFromThePaymentScreen(traveller)
        val creation = adding.openTheCreation()

        // the creation screen opens the sheet, which offers Evdedor+'s card, not MobilePay
        var sheet: UniversalPaymentsBottomSheet? = null
        waitFor {
            sheet = creation.supportFragmentManager.findFragmentByTag("UniversalPaymentsBottomSheet") as? UniversalPaymentsBottomSheet
            sheet?.dialog?.isShowing == true
        }
        fun shown() = adding.screen.views(sheet!!.requireDialog().window!!.decorView).filterIsInstance<TextView>().toList()
        val card = creation.getString(R.string.PaymentsServiceProvidersListAddCardOption)
        waitFor { shown().any { it.text.toString() == card } }
        assertFalse(shown().any { it.text.toString() == creation.getString(R.string.mobile_pay) })

        // choosing it starts Evdedor+'s checkout with a session of the backend, which waits for the provider: nothing is added yet
        generateSequence<View>(shown().first { it.text.toString() == card }) { it.parent as? View }.first { it.isClickable }.performClick()
        waitFor { traveller.backend.pendingRegistrations(adding.userId).isNotEmpty() && shown().none { it.text.toString() == card } }
        assertEquals(1, adding.methods().size)
        adding.close()
    }
}
