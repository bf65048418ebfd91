/*
 * Shows the login methods screen in Compose inside the app theme. Edge-to-edge is set up before
 * super.onCreate, and system bar insets are then applied to the content view.
 */
package com.zalririx.login.ui.methods

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import loginmethods.LoginMethodsScreen
import systembars.applySystemBarInsets
import systembars.setupEdgeToEdge
import app.theme2.AppTheme

class LoginMethodsActivity : BaseLoginMethodsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setupEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        val view = findViewById<View>(android.R.id.content)
        applySystemBarInsets(this, view)

        setContent {
            AppTheme {
                LoginMethodsScreen(
                    navigateBack = this::navigateBack
                )
            }
        }
    }

    /**
     * Backing out of the screen finishes this activity.
     */
    private fun navigateBack() = finish()
}
