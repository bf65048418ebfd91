/*
 * Hosts the companions navigation graph and picks its start screen from the launch argument's
 * entry point: the list, the selection screen, or otherwise the details screen. The chosen start
 * is assigned to popUpToId before super.onCreate is called. Only the selection entry point gets a
 * slide-up enter and a slide-down exit transition, and only below Android 14. The action bar's up
 * button gets a fallback listener.
 */
package com.zalririx.companions.ui

import android.os.Build
import android.os.Bundle
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.companions.CompanionsActivityArgs
import app.companions.CompanionsActivityListener
import com.zalririx.companions.R
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint

class CompanionsActivity : CompanionsBaseActivity() {
    override fun getNavGraphId() = R.navigation.companions_nav

    /**
     * Despite its name, this holds the activity's launch arguments, read lazily through navArgs
     * and used in both onCreate and finish.
     */
    private val viewModel: CompanionsActivityArgs by navArgs()

    private fun exitAnimation() {
        // custom transitions are only applied below Android 14
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // An enter value of 0 means the revealed screen gets no animation; only this activity
            // slides down.
            overridePendingTransition(0, R.anim.slide_out_down)
        }
    }

    private fun enterAnimation() {
        // custom transitions are only applied below Android 14
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(
                R.anim.slide_in_up,
                R.anim.slide_in_hold
            )
        }
    }

    override fun finish() {
        // The transition is set after super.finish(), because overridePendingTransition applies to
        // the finish that has just been requested.
        super.finish()
        if (viewModel.companionEntryPoint == CompanionsActivityEntryPoint.CompanionSelection) exitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Details is the default, used for any entry point other than List or CompanionSelection.
        var startDestinationId = R.id.companionDetailsFragment

        when (val entryPoint = viewModel.companionEntryPoint) {
            is CompanionsActivityEntryPoint.List -> {
                startDestinationId = R.id.companionsListFragment
            }

            is CompanionsActivityEntryPoint.CompanionSelection -> {
                enterAnimation()
                startDestinationId = R.id.companionSelectionFragment
            }

            else -> {}
        }

        popUpToId = startDestinationId

        super.onCreate(savedInstanceState)
        val appBarConfiguration =
            AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener(CompanionsActivityListener(this))
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
    }
}
