/*
 * Hosts the about section's navigation graph and binds the action bar to the navigation
 * controller, so the title and up arrow follow the current destination. Navigating up from where
 * the graph cannot go further is handed to a listener built around this activity.
 */
package com.zalririx.about.ui

import android.os.Bundle

import androidx.navigation.ui.AppBarConfiguration

import com.zalririx.about.R

import app.about.AboutActivityHolder
import com.zalririx.about.ui.AboutBaseActivity as BaseNavigationActivity

import androidx.navigation.ui.NavigationUI

class AboutActivity : BaseNavigationActivity() {
    override fun getNavGraphId(): Int = R.navigation.about_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // With no top-level destination ids, the up arrow shows everywhere, and up at the start
        // destination falls through to the listener.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(AboutActivityHolder(this))
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }
}
