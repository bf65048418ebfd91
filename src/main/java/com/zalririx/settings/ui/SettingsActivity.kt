/*
 * Hosts the settings Compose screen. It reads an optional destination number and a burger-menu
 * flag from the launching intent's extras, then passes both, with a callback that finishes this
 * activity, to SettingsScreen inside ZalriRixTheme.
 */
package com.zalririx.settings.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zalririx.common.ui.ViewAccessibilityHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class SettingsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewAccessibilityHelper.applyTo(this)
        super.onCreate(savedInstanceState)
        // Null only when the intent has no extras; if extras exist without the key, getInt returns
        // 0, which maps to ACCOUNT_TAB like any value other than 1 or 2.
        val destination: SettingsDestination? = intent.extras?.getInt("destination")
            ?.let {
                when (it) {
                    1 -> SettingsDestination.TICKET_TAB
                    2 -> SettingsDestination.SWISS_PASS_CREATE
                    else -> SettingsDestination.ACCOUNT_TAB
                }
            }
        // Comparing with true turns missing extras into false.
        val startedFromBurgerMenu: Boolean =
            intent.extras
                ?.getBoolean("startedFromBurgerMenu") == true
        setContent {
            ZalriRixTheme {
                SettingsScreen(
                    onFinish = { finish() },
                    startedFromBurgerMenu = startedFromBurgerMenu,
                    destination = destination
                )
            }
        }
    }
}
