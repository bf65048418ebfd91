/*
 * Hosts login screens inside a bare activity. It fills the window with an empty FrameLayout that
 * has the content_frame id, which other code can target. It also answers CountryProvider with the
 * last country passed to onCountrySelected. All other PhoneNumberListener callbacks are ignored.
 */
package com.zalririx.androidkit.espresso

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

import com.zalririx.common.ToolbarActivity as BaseActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.CountryProvider
import com.zalririx.androidkit.login.PhoneNumberListener
import com.zalririx.androidkit.login.phonenumber.Country

import dagger.android.AndroidInjection

class LoginTestActivity : BaseActivity(), CountryProvider, PhoneNumberListener {
    /**
     * Stays null until onCountrySelected is called.
     */
    private var country: Country? = null

    override val selectedCountry: Country?
        get() = country

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means injected fields are ready before any restored
        // fragments are created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Uses the emoji font bundled with the app, so emoji render without a download.
        EmojiCompat.init(BundledEmojiCompatConfig(applicationContext))

        FrameLayout(this).apply {
            this.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.id = R.id.content_frame
            setContentView(this)
        }
    }

    override fun onCountrySelected(country: Country) {
        this.country = country
    }

    override fun onTermsAccepted() {
        // no op
    }

    override fun onLoginSuccess() {
        // no op
    }

    override fun onLoginFailed() {
        // no op
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        // no op
    }

    override fun onCodeRequested() {
        // no op
    }

    override fun onVerificationStarted() {
        // no op
    }

    override fun onVerificationSucceeded() {
        // no op
    }

    override fun onResendRequested() {
        // no op
    }
}
