/*
 * Builds a non-nullable string navigation argument named journeyId and passes it to the base
 * activity through navArguments before super.onCreate runs. The argument's default value is the id
 * from the saved instance state, or from the launching intent's extras when there is no saved id.
 * After creation, the action bar's up button is linked to the navigation controller.
 */
package com.zalririx.androidkit.history.journey

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.androidkit.R
import mobilepay.NavigateUpFallback

class JourneyHistoryActivity : JourneyHistoryBaseActivity() {

    override fun getNavGraphId(): Int = R.navigation.journey_history_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        val journeyArgument = NavArgument.Builder()
            .setType(NavType.StringType)
            .setIsNullable(false)
            .setDefaultValue(getJourneyId(intent.extras, savedInstanceState))
            .build()
        navArguments = mapOf("journeyId" to journeyArgument)

        super.onCreate(savedInstanceState)

        setupNavigation()
    }

    // The restored state takes precedence over the launching intent
    private fun getJourneyId(intentExtras: Bundle?, savedInstanceState: Bundle?): String? =
        savedInstanceState?.getString("journeyId") ?: intentExtras?.getString("journeyId")

    private fun setupNavigation() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fallback listener handles up presses when the navigation controller has no
        // destination to go up to.
        val appBarConfigurationBase =
        AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(NavigateUpFallback(this))
            .build()
        setupActionBarWithNavController(
            navController,
            appBarConfigurationBase
        )
    }

    companion object
}
