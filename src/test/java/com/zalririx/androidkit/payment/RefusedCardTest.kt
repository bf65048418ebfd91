package com.zalririx.androidkit.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.android.ScreensOnBackend.Companion.waitFor
import com.zalririx.android.ShownScreen
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity
import com.zalririx.payment.adyen.AdyenDropInService
import dropin.DropInRegistration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** Adding a card from the payment screen that the provider refuses: the screen says so and nothing is added. */
@RunWith(RobolectricTestRunner::class)
class RefusedCardTest {

    companion object {
        private val app = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    /** A card as the drop-in hands it to its service. */
    private val card = object : PaymentComponentState {
        override val data = PaymentComponentData(PaymentComponentData.PaymentMethodDetails("scheme"))
        override val isInputValid = true
        override val isReady = true
        override val isValid = true
    }

    private fun Activity.nextForResult(): IntentForResult {
        var next: IntentForResult? = null
        waitFor { next = shadowOf(this).nextStartedActivityForResult; next != null }
        return next!!
    }

    @Test
    fun aCardThatTheProviderRefusesShowsTheRefusalAndAddsNothing() {
        app.signedInWithACard()
        app.communityDeterminedAtBern()
        val userId = synchronized(app.backend.store) { app.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.id }
        fun methods() = synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods }.map { it.id } }
        val methodsBefore = methods()
        val screen = ShownScreen.start<PaymentActivity>()
        val add = screen.activity.getString(R.string.AddPaymentMethodTitle)
        screen.waitForText(add)

        // The user adds a method to the profile "Private" (the first add button) in Bern.
        val button = screen.views().filterIsInstance<TextView>().first { it.text.toString() == add }
        generateSequence<View>(button) { it.parent as? View }.first { it.isClickable }.performClick()
        val communityPick = screen.activity.nextForResult()
        shadowOf(screen.activity).receiveResult(communityPick.intent, Activity.RESULT_OK, Intent().putExtra("key_community_d", "CH-BE"))
        val creationLaunch = screen.activity.nextForResult()
        val creation = Robolectric.buildActivity(CreatePaymentMethodActivity::class.java, creationLaunch.intent).setup()
        val dropIn = creation.get().nextForResult()

        // In the drop-in the user enters a card, which the provider refuses; the drop-in ends with its service's answer.
        val service = Robolectric.buildService(AdyenDropInService::class.java).create().get()
        service.handleState(card)
        waitFor { service.dispatchedResults.isNotEmpty() }
        val registration = app.backend.pendingRegistrations(userId).single()
        app.backend.refusePaymentRegistration(registration)
        service.handleAction(ActionComponentData(paymentData = registration))
        waitFor { service.dispatchedResults.size == 2 }
        val answer = service.dispatchedResults.last() as DropInServiceResult.Finished
        shadowOf(creation.get()).receiveResult(dropIn.intent, Activity.RESULT_OK, Intent().putExtra(DropInRegistration.PAYLOAD_KEY, answer.result))
        waitFor { creation.get().isFinishing }
        val created = shadowOf(creation.get())
        shadowOf(screen.activity).receiveResult(creationLaunch.intent, created.resultCode, created.resultIntent)

        screen.waitForText(screen.activity.getString(com.zalririx.common.R.string.PaymentRefusedByProvider))
        assertEquals(methodsBefore, methods())
        creation.pause().stop().destroy()
        screen.close()
    }
}
