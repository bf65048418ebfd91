package com.zalririx.androidkit.payment.method.create

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ScreensOnBackend.Companion.waitFor
import com.zalririx.payment.adyen.AdyenDropInService
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import dropin.DropInRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult

/**
 * Adding a payment method: the payment screen asks the backend for the community's payment methods
 * and opens the provider's drop-in with them; the screen waits until the drop-in answers.
 */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodTest : WithScreensOnBackend() {

    /** Each test's application builds its own SDK, signed out (the SDK's instance is static). */
    @After
    fun dropTheSdk() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    /** A card as the drop-in hands it to its service. */
    private val card = object : PaymentComponentState {
        override val data = PaymentComponentData(PaymentComponentData.PaymentMethodDetails("scheme"))
        override val isInputValid = true
        override val isReady = true
        override val isValid = true
    }

    /** Opens the payment screen for a new profile of the user and waits until it launches the drop-in. */
    private fun openTheDropIn(userId: String): Pair<ActivityController<CreatePaymentMethodActivity>, IntentForResult> {
        synchronized(app.backend.store) { app.backend.store.createProfile(userId, "Private", listOf("private")) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreatePaymentMethodActivity::class.java)
            .putExtra("COMMUNITY_ID_KEY", "CH-ZVV")
        val controller = Robolectric.buildActivity(CreatePaymentMethodActivity::class.java, intent).setup()
        val activity = controller.get()
        val shadow = shadowOf(activity)
        var launch: IntentForResult? = null
        waitFor {
            launch = shadow.nextStartedActivityForResult
            launch != null || activity.isFinishing
        }
        assertFalse(shadow.resultIntent?.getStringExtra("RESULT_KEY").toString(), activity.isFinishing)
        return controller to launch!!
    }

    @Test
    fun theDropInOpensWithTheBackendsMethodsAndTheScreenWaitsForItsAnswer() {
        val userId = app.signIn()
        val (controller, launch) = openTheDropIn(userId)
        val activity = controller.get()
        val shadow = shadowOf(activity)

        // the drop-in offers what the backend offers for the community's card, TWINT and Google Pay
        assertEquals(DropIn.ACTION_START, launch.intent.action)
        val dropIn = DropIn.pendingDropIns.last()
        assertEquals(listOf("scheme", "twint", "googlepay"), dropIn.paymentMethodsResponse.paymentMethodTypes)
        assertEquals(AdyenDropInService::class.java, dropIn.dropInService)
        assertEquals(emptyList<Any>(), synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods } })

        // The shopper finished in the drop-in with a card.
        shadow.receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra(DropInRegistration.PAYLOAD_KEY, "VISA"))
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("COMPLETED", shadow.resultIntent.getStringExtra("RESULT_KEY"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aCardEnteredInTheDropInReachesTheBackendAndStaysUnconfirmedUntilTheProviderConfirmsIt() {
        val userId = app.signIn("+41797654321")
        val (controller, _) = openTheDropIn(userId)
        fun methodTypes() = synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods }.map { it.type } }
        val typesBefore = methodTypes()

        // The drop-in starts its service and hands it the card that the shopper entered.
        val service = Robolectric.buildService(AdyenDropInService::class.java).create().get()
        service.handleState(card)
        waitFor { service.dispatchedResults.isNotEmpty() }
        assertEquals(DropInServiceResult.Finished("VISA"), service.dispatchedResults.single())
        // the card waits for the provider: the backend holds its registration, not yet a payment method
        val registration = app.backend.pendingRegistrations(userId).single()
        assertEquals(typesBefore, methodTypes())

        // The provider confirms it; the drop-in's details call then finds the card authorised.
        app.backend.confirmPaymentRegistration(registration)
        service.handleAction(ActionComponentData(paymentData = registration))
        waitFor { service.dispatchedResults.size == 2 }
        assertEquals(DropInServiceResult.Finished("VISA"), service.dispatchedResults.last())
        assertEquals(typesBefore + "visa", methodTypes())
        controller.pause().stop().destroy()
    }

    @Test
    fun aCardWithoutThePaymentScreensProfileSendsNothingAndCancelsTheDropIn() {
        fun registrations() = synchronized(app.backend.store) { app.backend.store.registrations.size }
        val registrationsBefore = registrations()
        val service = Robolectric.buildService(AdyenDropInService::class.java).create().get()
        service.handleState(card)
        waitFor { service.dispatchedResults.isNotEmpty() }
        assertTrue(service.dispatchedResults.single() is DropInServiceResult.Cancelled)
        assertEquals(registrationsBefore, registrations())
    }
}
