/*
 * Shows the settings navigation graph in an activity whose action bar has a fixed title and an Up
 * button linked to the navigation controller.
 */
package com.zalririx.mitavio.ui

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.mitavio.R
import mobilepay.NavigateUpFallback

internal class MitaVioSettingsActivity : MitaVioInjectedActivity() {
    override fun getNavGraphId(): Int = R.navigation.smart_stop_settings_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // supportActionBar is null when the theme provides no action bar, and then these settings
        // are skipped.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(R.string.SelvaFenMitaVioEntryTitle)
        }

        // When the nav graph has nothing left to pop, Up falls back to NavigateUpFallback.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(NavigateUpFallback(this))
            .build()
        // Once linked, Up pops the graph's back stack before the fallback listener is ever
        // reached.
        setupActionBarWithNavController(navController, appBarConfiguration)
    }
}
