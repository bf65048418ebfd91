package com.zalririx.jalteto.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ComponentBindingBase
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.login.ui.PhoneLogin
import com.zalririx.androidkit.settings.account.AccountSettingsFragment
import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up's region choice (where no community is found): the region chosen is the one whose rules the profile step applies. */
@RunWith(RobolectricTestRunner::class)
class RegionChoiceAtSignUpTest : WithScreensOnBackend() {

    @Test
    fun theRegionChosenGivesTheProfileStepItsRules() {
        // a new user: the login asks for the region (the list loaded, its first region, Zürich, stood in until then)
        val regions = ShownScreen.start<JalteToActivity>(PhoneLogin.signIn(app.backend, "+41791270000"))
        regions.waitForText("Copenhagen")
        regions.tap("Copenhagen")
        regions.tap("Continue")
        ScreensOnBackend.waitFor { regions.activity.isFinishing }
        regions.close()
        // the login's profile stage: Copenhagen asks for the date of birth and leaves the names optional
        val profile = ShownScreen.start<AccountSettingsRegistrationActivity>(
            AccountSettingsRegistrationActivity.createIntent(ApplicationProvider.getApplicationContext(), fromRegistration = true),
        )
        profile.waitForText("Date of birth")
        val fragment = profile.activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        val details = DataBindingUtil.getBinding<ComponentBindingBase>(fragment.requireView())!!.userDetails
        fun optional(input: View) = profile.views(input).filterIsInstance<TextView>().any { it.text.toString() == "(optional)" }
        runCatching { ScreensOnBackend.waitFor { !optional(details.dateInput) && optional(details.firstNameInput) && optional(details.lastNameInput) } }
            .onFailure { throw AssertionError("the profile step keeps another region's rules: ${profile.texts()}") }
        profile.close()
    }
}
