/*
 * Hosts the payment settings screen. It gets an activity-scoped PaymentSettingsViewModel,
 * registers three activity-result launchers with empty callbacks, and sets an empty Compose
 * content.
 */
package com.zalririx.paymentsettings.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import unnamed.ActivitySetup
import unnamed.PaymentSettingsViewModel
import unnamed.k7a
import unnamed.pe
import unnamed.u45

class PaymentSettingsActivity : u45(1) {

    val viewModel: PaymentSettingsViewModel by viewModels()

    /**
     * Launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val contentLauncher = registerForActivityResult(k7a()) { }

    private val firstResultLauncher = registerForActivityResult(
        pe(3),
    ) { }

    private val secondResultLauncher =
        registerForActivityResult(pe(3)) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        super.onCreate(savedInstanceState)
        setContent {

        }
    }
}
