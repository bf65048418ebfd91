/*
 * Hosts a Compose screen that shows only a themed header whose back action closes the activity.
 * Edge-to-edge is enabled before super.onCreate, and insets are applied to the content root before
 * setContent.
 */
package com.zalririx.settings.ui.details

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import screen.ScreenHeader
import app.theme2.AppTheme
import windowinsets.enableEdgeToEdge
import windowinsets.setupWindowInsets

@AndroidEntryPoint
class AccountDetailsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // android.R.id.content is the root container that setContent fills, so insets set on it
        // reach the composed UI.
        val mainView = findViewById<View>(android.R.id.content)
        this.setupWindowInsets(mainView)

        setContent {
            AppTheme {
                ScreenHeader(
                    navigateBack = ::navigateBack,
                )
            }
        }
    }

    /**
     * finish() ends this activity, returning to whatever lies beneath it in the task.
     */
    private fun navigateBack() {
        finish()
    }
}
