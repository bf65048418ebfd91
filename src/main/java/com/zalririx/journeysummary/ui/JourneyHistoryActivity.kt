/*
 * Hosts the journey history navigation graph. Before super.onCreate it registers a non-nullable
 * string "journeyId" navigation argument whose default comes from saved state or the launching
 * intent. It then binds the action bar to the nav controller so up navigation follows the graph.
 */
package com.zalririx.journeysummary.ui

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.journeysummary.R

internal class JourneyHistoryActivity : BaseNavigationActivity() {

    override val navGraphId = R.navigation.journey_history_nav

    companion object

    private fun readJourneyId(
        intentExtras: Bundle?,
        savedInstanceState: Bundle?,
    ): String? {
        // Saved state takes priority over intent extras, so a restored activity keeps its journey;
        // the result is null if neither bundle holds the key.
        return (savedInstanceState?.getString("journeyId") ?: intentExtras?.getString("journeyId"))
    }

    private fun setupNavigation() {
        supportActionBar.run {
            this?.r(true)
            this?.x(true)
        }
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                // Runs only when up navigation has no destination left in the graph; finishing the
                // activity and returning true marks the up event as handled.
                finish()
                true
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNavArguments(
            mapOf(
                "journeyId" to
                    NavArgument.Builder()
                        .setType(NavType.StringType)
                        .setIsNullable(false)
                        .setDefaultValue(readJourneyId(intent.extras, savedInstanceState))
                        .build()
            )
        )
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so navController is used only once the base activity has
        // run its own creation.
        setupNavigation()
    }
}
