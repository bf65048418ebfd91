/*
 * Hosts the companions navigation graph, picking its first screen from the launch arguments and
 * wiring the action bar's up button to navController. The start destination is set before
 * super.onCreate, and the app bar setup runs after it.
 */
package com.zalririx.multitraveler.ui

import android.os.Bundle
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.androidkit.R
import com.zalririx.multitraveler.domain.model.CompanionsActivityEntryPoint
import companions.CompanionsActivityArgs
import companions.NavigateUpFallbackListener

class CompanionsActivity : NavHostActivity() {

    private val navGraphId = R.navigation.companions_nav

    override fun getNavGraphResId() = navGraphId

    private val args by navArgs<CompanionsActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A List entry point starts on the companions list, and every other entry point opens
        // straight on the details screen.
        setStartDestination(
            if (args.entryPoint is CompanionsActivityEntryPoint.List) {
                R.id.companionsListFragment
            } else {
                R.id.companionDetailsFragment
            }
        )
        super.onCreate(savedInstanceState)

        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(NavigateUpFallbackListener(this))
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }
}
