/*
 * Hosts the debug panel screen in Compose under the app theme, with Hilt injection, and closes
 * itself when the screen asks to go back.
 */
package com.zalririx.debugpanel.ui

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import insets.applyWindowInsetsPadding
import insets.enableEdgeToEdge
import screen.DebugPanelRoute
import app.theme2.AppTheme as PassengerTheme

@AndroidEntryPoint
class DebugPanelActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inset padding goes on the system content container, so Compose content set below sits
        // inside the window insets despite edge-to-edge.
        val rootContentLayout: View = this.findViewById(android.R.id.content)
        applyWindowInsetsPadding(rootContentLayout)

        setContent {
            PassengerTheme {
                DebugPanelRoute(
                    onNavigateBack = ::navigateBack
                )
            }
        }
    }

    /**
     * Going back finishes this activity.
     */
    private fun navigateBack() {
        finish()
    }
}
