package com.zalririx.androidkit.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult

/**
 * The traveller (signed in, the app's community determined at Bern) adds a card from the payment screen as a
 * user does: the profile "Private"'s add button, Bern as the community, the creation screen's drop-in.
 */
internal class CardFromThePaymentScreen(private val app: TravellerOnBackend) {
    val userId = synchronized(app.backend.store) { app.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.id }
    val screen = ShownScreen.start<PaymentActivity>()
    private lateinit var creationLaunch: IntentForResult
    private lateinit var creation: ActivityController<CreatePaymentMethodActivity>
    private lateinit var dropIn: IntentForResult
    private val service by lazy { Robolectric.buildService(AdyenDropInService::class.java).create().get() }

    /** A card as the drop-in hands it to its service. */
    private val card = object : PaymentComponentState {
        override val data = PaymentComponentData(PaymentComponentData.PaymentMethodDetails("scheme"))
        override val isInputValid = true
        override val isReady = true
        override val isValid = true
    }

    /** The ids of the user's payment methods at the backend. */
    fun methods() = synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods }.map { it.id } }

    /** [methods] as the payment screen opened. */
    val methodsBefore = methods()

    private fun Activity.nextForResult(): IntentForResult {
        var next: IntentForResult? = null
        waitFor { next = shadowOf(this).nextStartedActivityForResult; next != null }
        return next!!
    }

    /** The user adds a method to the profile "Private" (the first add button) in Bern: the creation screen opens. */
    fun openTheCreation(): CreatePaymentMethodActivity {
        val add = screen.activity.getString(R.string.AddPaymentMethodTitle)
        // the user scrolls the list down to the add button (a profile's compatibility warning can push it off the screen)
        waitFor { (add in screen.texts()).also { shown -> if (!shown) screen.views().filterIsInstance<RecyclerView>().firstOrNull()?.scrollBy(0, 40) } }
        val button = screen.views().filterIsInstance<TextView>().first { it.text.toString() == add }
        generateSequence<View>(button) { it.parent as? View }.first { it.isClickable }.performClick()
        val communityPick = screen.activity.nextForResult()
        shadowOf(screen.activity).receiveResult(communityPick.intent, Activity.RESULT_OK, Intent().putExtra("key_community_d", "CH-BE"))
        creationLaunch = screen.activity.nextForResult()
        creation = Robolectric.buildActivity(CreatePaymentMethodActivity::class.java, creationLaunch.intent).setup()
        return creation.get()
    }

    /** The creation screen (of the community's Adyen) opens the drop-in. */
    fun openTheDropIn() {
        dropIn = openTheCreation().nextForResult()
    }

    /** In the drop-in the user enters a card: its service sends it to the backend, where it waits for the provider (the registration returned). */
    fun enterACard(): String {
        service.handleState(card)
        waitFor { service.dispatchedResults.isNotEmpty() }
        return app.backend.pendingRegistrations(userId).single()
    }

    /** Once the provider has answered [registration], the drop-in asks its service again and ends with the service's answer. */
    fun dropInEndsWithTheProvidersAnswer(registration: String) {
        service.handleAction(ActionComponentData(paymentData = registration))
        waitFor { service.dispatchedResults.size == 2 }
        val answer = service.dispatchedResults.last() as DropInServiceResult.Finished
        dropInEnds(Activity.RESULT_OK, Intent().putExtra(DropInRegistration.PAYLOAD_KEY, answer.result))
    }

    /** The drop-in ends with [resultCode] and [data], and so the creation screen. */
    fun dropInEnds(resultCode: Int, data: Intent?): String? {
        shadowOf(creation.get()).receiveResult(dropIn.intent, resultCode, data)
        return creationEnds()
    }

    /** The creation screen ends: its result (returned: its name) reaches the payment screen. */
    fun creationEnds(): String? {
        waitFor { creation.get().isFinishing }
        val created = shadowOf(creation.get())
        shadowOf(screen.activity).receiveResult(creationLaunch.intent, created.resultCode, created.resultIntent)
        return created.resultIntent?.getStringExtra("RESULT_KEY")
    }

    fun close() {
        creation.pause().stop().destroy()
        screen.close()
    }

    companion object {
        /** The traveller signs in with a card, the app determines its community at Bern, and the payment screen opens the drop-in. */
        fun dropInOpened(app: TravellerOnBackend): CardFromThePaymentScreen {
            app.signedInWithACard()
            app.communityDeterminedAtBern()
            return CardFromThePaymentScreen(app).apply { openTheDropIn() }
        }
    }
}
