/*
 * Hosts the payment_nav graph and links the action bar's title and up arrow to the navController
 * supplied by the base class.
 */
package com.zalririx.androidkit.paymentmethod

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.zalririx.common.NavHostActivity as BaseNavigationActivity
import com.zalririx.androidkit.R

class PaymentMethodActivity : BaseNavigationActivity() {
    override val navigationId = R.navigation.payment_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // If the nav controller cannot move up, this fallback runs, and its result is what
        // onSupportNavigateUp returns.
        val appBarConfiguration = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
            onSupportNavigateUp()
        }.build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }
}
