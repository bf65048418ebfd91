/*
 * Shows the family screen inside the app theme using Compose. The screen gets navigateBack as its
 * back callback, so leaving it finishes this activity.
 */
package com.zalririx.family.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import family.MyFamilyScreen
import setup.ActivitySetup
import app.theme2.AppTheme

internal class MyFamilyActivity : MyFamilyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // ActivitySetup.beforeCreate runs before super.onCreate, and setUpContentView runs after
        // it; keep this order when editing.
        ActivitySetup.beforeCreate(this)
        super.onCreate(savedInstanceState)
        ActivitySetup.setUpContentView(this, findViewById<View>(android.R.id.content))

        setContent {
            AppTheme {
                MyFamilyScreen(::navigateBack)
            }
        }
    }

    private fun navigateBack() = finish()
}
