/*
 * Hosts the payment navigation graph from getNavGraphId and shows an up arrow in the action bar.
 * It ties MobilePayViewModel to the screen's visibility: each onStart tells it the payment screen
 * is becoming visible, and each onStop cancels its timeout checks.
 */
package com.zalririx.androidkit.payment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.ui.AppBarConfiguration
import com.zalririx.androidkit.R
import dagger.hilt.android.AndroidEntryPoint
import payment.mobilepay.MobilePayViewModel
import mobilepay.NavigateUpFallback
import androidx.navigation.ui.NavigationUI

/**
 * Hosts the payment navigation graph:
 *
 *  - Sets up the action bar.
 *
 */
@AndroidEntryPoint
class PaymentActivity : NavGraphActivity() {
    private val viewModel: MobilePayViewModel by viewModels()

    override fun getNavGraphId(): Int {
        return R.navigation.payment_nav
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // If the nav controller cannot navigate up any further, the NavigateUpFallback built with
        // this activity handles the up press instead.
        val appBarConfiguration = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(NavigateUpFallback(this)).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onPaymentScreenBecomingVisible()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelTimeoutChecks()
    }
}
