/*
 * Exercises MobilePayConfirmationRelayActivity against the test backend, opened by a view link. In
 * one case, a profile id and an agreement alias are stored first in the app's
 * PreferencesRepository. The @After step resets the SDK's static state between tests.
 * appPreferences reaches the preferences instance of the Hilt application component by reflection.
 */
package com.zalririx.payment.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.datastore.PreferencesRepository
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.R
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The MobilePay relay: the link that the MobilePay app opens when the user has confirmed the agreement there. */
@RunWith(RobolectricTestRunner::class)
class MobilePayConfirmationRelayActivityTest : WithScreensOnBackend() {

    /** Each test's application builds its own SDK, signed out (the SDK's instance is static). */
    @After
    fun dropTheSdk() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    /**
     * Setting the class sends the intent straight to the relay activity, whatever intent filters
     * exist. The link carries status=ok.
     */
    private fun confirmationLink() = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ticketing.example/mobilePay/confirm?status=ok"))
        .setClass(ApplicationProvider.getApplicationContext(), MobilePayConfirmationRelayActivity::class.java)

    /**
     * The application component's preferences, where the app keeps the payment profile and the
     * agreement's alias before it sends the user to MobilePay.
     */
    private fun appPreferences(): PreferencesRepository {
        // The test Application is cast to Hilt's GeneratedComponentManager to get its component.
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent()
        // DoubleCheck keeps a provided singleton in its private "instance" field, which is opened
        // here for reading.
        val instance = DoubleCheck::class.java.getDeclaredField("instance").apply { isAccessible = true }
        // Scans the component's fields for the first DoubleCheck holding a PreferencesRepository.
        // first() throws if none has been created.
        return component.javaClass.declaredFields.asSequence()
            .onEach { it.isAccessible = true }
            .mapNotNull { field -> (field.get(component) as? DoubleCheck<*>)?.let { instance.get(it) as? PreferencesRepository } }
            .first()
    }

    @Test
    fun theConfirmedAgreementBecomesAPendingMobilePayMethodOfTheProfile() {
        val userId = app.signIn("+41797654321")
        val profileId = synchronized(app.backend.store) { app.backend.store.createProfile(userId, "Private", listOf("private")).id }
        // runBlocking lets both writes complete before the relay activity starts and reads them.
        runBlocking {
            appPreferences().putString("payment_profile_id_tag", profileId)
            appPreferences().putString("mobile_pay_alias_tag", "mp-agreement-1")
        }
        val screen = ShownScreen.start<MobilePayConfirmationRelayActivity>(confirmationLink())
        // The relay hands the signed-in user on to the payment screen (and closes); the method waits for MobilePay.
        ScreensOnBackend.waitFor { screen.activity.isFinishing }
        // single() fails on zero or several methods, so exactly one method must have been added to
        // the profile.
        val method = synchronized(app.backend.store) { app.backend.store.profilesOf(userId).single { it.id == profileId }.methods.single() }
        // Comparing the three fields as one list reports all of them in a single failure message.
        assertEquals(listOf("mobilePay", "mp-agreement-1", "pending"), listOf(method.type, method.alias, method.status))
        screen.close()
    }

    @Test
    fun aConfirmationWithoutAnAgreementUnderWaySendsNothingAndOffersARetry() {
        // The user is signed in, but no profile id or alias is stored, so no agreement is under
        // way.
        val userId = app.signIn()
        val screen = ShownScreen.start<MobilePayConfirmationRelayActivity>(confirmationLink())

        val retry = screen.activity.findViewById<View>(R.id.button_mobile_pay_relay)!!
        // The retry button appearing marks the end of the relay's handling.
        ScreensOnBackend.waitFor { retry.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.progress_mobile_pay_relay)!!.visibility)
        // No payment method was sent to any of the user's profiles.
        assertEquals(emptyList<Any>(), synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods } })
        // The relay stays open and starts no activity.
        assertNull(shadowOf(screen.activity).nextStartedActivity)
        screen.close()
    }
}
