/*
 * Hosts the pass_nav graph and picks the first screen from the launch intent. When "key_region" is
 * true it opens the region screen; otherwise it opens the destination chosen by the PassForm under
 * "pass_form". The action bar follows the navigation controller, and pressing back first saves any
 * zones chosen on a PassZonesFragment.
 */
package com.zalririx.androidkit.settings.ticket.pass

import android.os.Bundle
import android.util.Log
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.R
import com.zalririx.sdk.api.domains.Community

class PassActivity : BaseActivity2() {
    private val navGraphId = R.navigation.pass_nav
    private lateinit var appBarConfiguration: AppBarConfiguration
    override fun getNavGraphId(): Int {
        return navGraphId
    }

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        navHost?.let {
            // Only the primary navigation fragment is checked, so zones are saved only when
            // PassZonesFragment is the current screen, before super.onBackPressed leaves it.
            val passZonesFragment =
                navHost.childFragmentManager.primaryNavigationFragment as? PassZonesFragment
            passZonesFragment?.saveSelectedZones()
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Built from the whole graph, so its start destination counts as top-level and shows no up
        // arrow. No drawer is set.
        appBarConfiguration =
            AppBarConfiguration.Builder(navigationController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(AlwaysFalseSupplier)
                .build()

        setupActionBarWithNavController(navigationController, appBarConfiguration)

        if (intent.getBooleanExtra("key_region", false)) {
            val community = intent.getParcelableExtra<Community>("key_community")
            navigationController.r(PassDirections.Directions.toRegion(community))
        } else {
            intent.getParcelableExtra<PassForm>("pass_form")?.let {
                // fromReg defaults to false. getDirection also stores it as "from_reg" in the
                // direction's arguments.
                val fromReg = intent.getBooleanExtra("from_registration", false)
                navigationController.r(it.getDirection(fromReg))
            } ?: run {
                // Without a pass form there is no destination to show, so the activity closes.
                Log.d("PassActivity", "PassActivity did not get pass form")
                finish()
            }
        }
    }

    private object AlwaysFalseSupplier : () -> Boolean {
        override fun invoke(): Boolean = isEnabled()

        // Fallback for navigating up: always reports that it was not handled.
        private fun isEnabled(): Boolean = false
    }
}
