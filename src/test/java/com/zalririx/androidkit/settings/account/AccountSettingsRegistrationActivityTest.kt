package com.zalririx.androidkit.settings.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ComponentBindingBase
import backend.PaymentMethod
import backend.Store
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.login.ui.PhoneLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The sign-up's profile step: the new user's details, and the terms that the user accepts to go on with the login (a second user's too, after a log out, who saves none of the first user's details). */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsRegistrationActivityTest : WithScreensOnBackend() {

    @Test
    fun theNewUserTypesTheNamesAcceptsTheTermsAndGoesOn() {
        // the first user travels in 1st class
        signUp("+41791260000", "1")
        // on the same phone (the same app run) the user logs out on About, and another user signs up
        PhoneLogin.logOutOnAbout()
        signUp("+41791260001", "2")
    }

    private fun signUp(phone: String, classLevel: String) {
        // Bern's payment provider makes the step ask for a payment method: the user has added a card
        app.user(phone) {
            firstName = "Lena"; originalCommunity = "CH-BE"; defaultClassLevel = classLevel
            app.backend.store.createProfile(id, "Private", listOf("private")).methods +=
                PaymentMethod(app.backend.store.newId("PM"), "visa", "1111", "adyen", Store.now())
        }
        // on the login's screens (each login renews the app's SDK)
        PhoneLogin.signIn(app.backend, phone)
        val userId = app.backend.userIdFor(phone)!!
        // as the login's profile stage opens it (LoginActivity.showAccountSettings)
        val screen = ShownScreen.start<AccountSettingsRegistrationActivity>(
            AccountSettingsRegistrationActivity.createIntent(ApplicationProvider.getApplicationContext(), fromRegistration = true),
        )
        screen.waitForText("Lena")
        val fragment = screen.activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        val binding = DataBindingUtil.getBinding<ComponentBindingBase>(fragment.requireView())!!
        // the user types the names; the view model hands them on (it fetches the user first) before the user goes on
        binding.userDetails.firstNameInput.inputText = "Anna"
        binding.userDetails.lastNameInput.inputText = "Muster"
        // the date of birth row opens a date picker; the date picked is the user's date of birth
        binding.userDetails.dateInput.findViewById<View>(com.zalririx.common.ui.R.id.dateBackground)!!.performClick()
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(1990, 3, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        var quiet = 0
        ScreensOnBackend.waitFor { quiet = if (app.backend.requestsInFlight == 0 && shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0; quiet > 25 }
        // Continue waits for the terms: the user agrees to them (their switch's row)
        assertFalse("Continue is on before the terms are accepted", binding.continueButton.isEnabled)
        binding.legalDocuments.firstItem.root.performClick()
        // Bern's terms ask the user to waive the right of withdrawal too: its switch shows once the terms are ticked
        ScreensOnBackend.waitFor { binding.legalDocuments.secondItem.root.isShown }
        binding.legalDocuments.secondItem.root.performClick()
        // as on a phone, the user taps Continue once it is on (valid details, payment method and the terms accepted)
        runCatching { ScreensOnBackend.waitFor { binding.continueButton.isEnabled } }
            .onFailure { throw AssertionError("Continue stays off; the screen shows ${screen.texts()}") }
        // the settings' account management (Delete account) is no part of the profile step
        assertFalse("the profile step offers to delete the account: ${screen.texts()}", "Delete account" in screen.texts())
        binding.continueButton.performClick()
        runCatching { ScreensOnBackend.waitFor { screen.activity.isFinishing } }
            .onFailure { throw AssertionError("the step does not end; the screen shows ${screen.texts()}") }
        // the login goes on to its next stage (LoginViewModel.onActivityResult)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        assertEquals("Anna Muster 1990-04-01", synchronized(app.backend.store) { app.backend.store.users[userId]!!.run { "$firstName $lastName $dateOfBirth" } })
        assertEquals("3", synchronized(app.backend.store) { app.backend.store.users[userId]!!.acknowledged["generalTermsAndConditions"] })
        // the user's own travel class, not the one of the user before
        assertEquals(classLevel, synchronized(app.backend.store) { app.backend.store.users[userId]!!.defaultClassLevel })
        assertEquals("5", synchronized(app.backend.store) { app.backend.store.users[userId]!!.acknowledged["privacyPolicy"] })
        screen.close()
    }
}
