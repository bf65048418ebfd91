/*
 * Hosts the pass navigation graph and picks its first screen from the launching intent. The
 * Launcher functions write the extras. On first creation only, onCreate reads them: it takes the
 * community branch when the region flag is true and the pass form branch otherwise, and it
 * finishes the activity if the needed parcelable is missing. Back presses let the zones screen
 * apply its selection before the default handling runs.
 */
package com.zalririx.pass.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.zone.PassZonesFragment
import timber.log.Timber
import app.ui.ext.handleNavigation
import androidx.navigation.ui.setupActionBarWithNavController

class PassActivity : BaseActivity() {

    companion object Launcher {
        fun startWithPass(context: Context, fromRegistration: Boolean, passForm: PassForm) {
            Intent(context, PassActivity::class.java).apply {
                putExtra(KEY_PASS, passForm)

                // The region flag set to false sends onCreate down the pass form branch.
                putExtra(KEY_REGION, false )
                putExtra(KEY_FROM_REGISTRATION, fromRegistration)
            }.also { intent ->
                context.startActivity(intent)
            }
        }
        /**
         * Sets the region flag to true, so onCreate opens travelcard selection for this holder.
         */
        fun startWithCommunity(context: Context, fromRegistration: Boolean, passHolderUiModel: PassHolderUiModel, communityId: String) {
            Intent(context, PassActivity::class.java).apply {
                putExtra(KEY_FROM_REGISTRATION, fromRegistration)
                putExtra(KEY_REGION, true )
                putExtra(KEY_COMMUNITY_ID, communityId)
                putExtra(KEY_PASS_HOLDER, passHolderUiModel)
            }.also { intent ->
                context.startActivity(intent)
            }
        }

        /**
         * The keys are private, so only these launcher functions fill the extras that onCreate
         * reads.
         */
        private const val KEY_PASS = "pass_form"
        private const val KEY_FROM_REGISTRATION = "from_registration"
        private const val KEY_REGION = "key_region"
        private const val KEY_COMMUNITY_ID = "key_community_id"
        private const val KEY_PASS_HOLDER = "pass_holder"

    }

    override fun getNavGraphId() = R.navigation.pass_nav

    private lateinit var appBarConfiguration: AppBarConfiguration

    private fun openTravelcardSelection(communityId: String?, passHolderUiModel: PassHolderUiModel) {
        navController.navigate(PassFormDirections.forPassHolder(communityId, passHolderUiModel))
    }

    private fun openPass(passForm: PassForm) {
        val fromRegistration = intent.getBooleanExtra(KEY_FROM_REGISTRATION, false)
         navController.handleNavigation(PassNavigation.PassFormNavigation(passForm, fromRegistration))
    }

    override fun onBackPressed() {
        // The zones screen applies its current selection before the screen is left
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        // The safe cast limits applySelection to the case where the visible child of the nav host
        // is a PassZonesFragment; any other fragment or a missing host skips it.
        navHostFragment?.childFragmentManager?.primaryNavigationFragment?.also {
            (it as? PassZonesFragment)?.also {
                it.applySelection()
            }
        }

        // The default back handling runs afterwards, so the selection is applied while the zones
        // screen is still showing.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Built from the graph, the configuration treats only the start destination as top level,
        // so the up button shows everywhere else. setOpenableLayout(null) means there is no
        // drawer, and the fallback returns false to report that up was not handled.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Runs only on first creation; after a recreation the saved state is non-null and no
        // navigation starts again.
        savedInstanceState ?: run {
            if (intent.getBooleanExtra(KEY_REGION, false)) {
                // The community id may be absent and is then passed on as null.
                val communityId = intent.getStringExtra(KEY_COMMUNITY_ID)
                Timber.d("Community ID: $communityId")
                val passHolder = intent.getParcelableExtra<PassHolderUiModel>(KEY_PASS_HOLDER)
                if (passHolder == null) {
                    Timber.w("PassActivity did not get pass holder")
                    finish()
                } else {
                    openTravelcardSelection(communityId, passHolder)
                }
            } else {
                val passForm = intent.getParcelableExtra<PassForm>(KEY_PASS)
                if (passForm == null) {
                    Timber.w("PassActivity did not get pass form")
                    finish()
                }
                else {
                    openPass(passForm)
                }
            }
        }
    }
}
