/*
 * Hosts the journey-history navigation graph and hands it a "journeyId" argument taken from saved
 * state or the launching intent. onCreate stores that argument in navArguments before the base
 * creation runs, then wires the action bar to the navigation controller.
 */
package com.zalririx.journeysummary.ui

import android.os.Bundle
import com.zalririx.journeysummary.R
import unnamed.ActivityCallback
import unnamed.ArgumentBuilder
import unnamed.ArgumentType
import unnamed.BaseNavActivity
import unnamed.JourneyHistoryInjector
import unnamed.ScopeLauncher
import java.util.HashSet

class JourneyHistoryActivityOld : BaseNavActivity(4.toByte()) {
    override val navGraphId = R.navigation.journey_history_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance's saved "journeyId" takes precedence over the intent extra, and the
        // result is null when neither carries the key.
        val journeyIdFromIntent = savedInstanceState?.getString("journeyId") ?: intent.extras?.getString("journeyId")
        // The journey id reaches the navigation graph as the default value of its "journeyId" argument
        val journeyIdArgument = ArgumentBuilder().apply {
            type = ArgumentType.STRING
            isNullable = false
            defaultValue = journeyIdFromIntent
            hasDefaultValue = true
        }.build()
        // This is assigned before super.onCreate, so the map is already set when the base
        // activity's creation runs.
        navArguments = mapOf("journeyId" to journeyIdArgument)
        super.onCreate(savedInstanceState)
        supportActionBar?.n(true)
        supportActionBar?.s()

        JourneyHistoryInjector.setupActionBar(
            this,
            navController(),
            ScopeLauncher(HashSet<Int>(), null, ActivityCallback(this, 1.toByte()), 12.toByte())
        )
    }

    companion object {
        const val NO_EXTRA_FLAGS = 0
    }
}
