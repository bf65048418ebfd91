/*
 * Shows the feed screen: on creation it sets up edge-to-edge display on the root content view,
 * then renders the screen inside the app theme with a back action that closes the activity.
 */
package com.zalririx.appfeed.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import app.ui.EdgeToEdgeSetup
import app.feed.ui.AppFeedScreen
import app.theme2.AppTheme

class AppFeedActivity : BaseAppFeedActivity() {
    private val edgeToEdgeHelper = EdgeToEdgeSetup()

    /**
     * Given to the screen as its back callback, so going back finishes the activity.
     */
    private fun navigateBack() {
        finish()
    }

    /**
     * Configures edge-to-edge behavior for the given activity's content view.
     */
    fun configureEdgeToEdge(activity: Activity, contentView: View) {
        edgeToEdgeHelper.setupEdgeToEdge(activity, contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no root content view is found.
        val contentView = findViewById<View>(android.R.id.content)!!
        configureEdgeToEdge(this, contentView)
        setContent {
            AppTheme {
                AppFeedScreen(onBackPressed = ::navigateBack)
            }
        }
    }
}
