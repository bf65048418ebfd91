/*
 * Hosts the settings navigation graph in an activity whose action bar shows an up button and the
 * entry title, and links that bar to the navigation controller.
 */
package com.zalririx.androidkit.settings.ticket.mitavio

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import navigation.NavigateUpListener
import com.zalririx.androidkit.R

class MitaVioSettingsActivity : BaseSettingsActivity() {

    override val navGraphId = R.navigation.settings_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.SelvaFenMitaVioEntryTitle)
        }

        // When the navigation controller has no earlier destination to go up to, the up action
        // falls back to the NavigateUpListener built with this activity.
        val conf = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(NavigateUpListener(this))
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, conf)
    }
}
