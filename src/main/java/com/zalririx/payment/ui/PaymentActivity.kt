/*
 * Hosts the payment navigation graph, wires the action bar's up button to it, and ties view-model
 * refreshing to the visible lifetime. Each start launches refreshPeriodically and emits a
 * screen-visible event, and each stop cancels refreshJob when it is set.
 */
package com.zalririx.payment.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalririx.payment.R
import kotlinx.coroutines.launch
import unnamed.BaseNavActivity
import unnamed.Logger
import unnamed.PaymentViewModel

class PaymentActivity : BaseNavActivity() {

  private val viewModel: PaymentViewModel by viewModels()

  override val navGraphId: Int = R.navigation.payment_nav

  companion object {
    internal const val DEFAULT_ARG = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.n(true)
    supportActionBar?.s()
    // With no top-level destinations, every destination counts as nested, so up can show on all of
    // them. When the nav controller cannot navigate up, the fallback finishes the activity and
    // returns true.
    val appBarConfiguration = AppBarConfiguration(
      topLevelDestinationIds = emptySet(),
      fallbackOnNavigateUpListener = {
        finish()
        true
      }
    )
    setupActionBarWithNavController(navController, appBarConfiguration)
  }

  override fun onStart() {
    super.onStart()
    val paymentViewModel = viewModel
    val interval = PaymentViewModel.REFRESH_INTERVAL
    Logger.debug("onPaymentScreenBecomingVisible")
    paymentViewModel.viewModelScope.launch { paymentViewModel.refreshPeriodically(interval) }
    paymentViewModel.screenVisibleEvents.tryEmit(Unit)
  }

  override fun onStop() {
    super.onStop()
    viewModel.refreshJob?.cancel()
  }
}
