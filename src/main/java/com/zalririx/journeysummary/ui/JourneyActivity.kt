/*
 * Hosts the journey navigation graph and controls whether back closes the screen. Before the base
 * onCreate it builds navigation arguments from a checkout-warning flag read from saved state or
 * intent extras, then mirrors checkoutWarningShownFlow into isCheckoutWarningShown, which the back
 * callback reads, and shows the toolbar completion banner.
 */
package com.zalririx.journeysummary.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.m_2
import com.zalririx.common.R as CommonR
import com.zalririx.common.resources.R as StringsR
import com.zalririx.journeysummary.R
import com.zalririx.journeysummary.ui.pt.TravelersViewModel
import kotlinx.coroutines.launch

class JourneyActivity : BaseJourneyActivity() {
    private val viewModel: TravelersViewModel by viewModels()
    var isCheckoutWarningShown = false
    /**
     * Enabled from creation, so it always consumes back presses; while isCheckoutWarningShown is
     * false a back press does nothing, and once true it finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isCheckoutWarningShown) {
                finish()
            }
        }
    }

    override fun getNavGraphResId(): Int = R.navigation.journey_nav

    private fun readFromCheckoutWarning(intentExtras: Bundle?, savedInstanceState: Bundle?): Boolean {
        // Saved state wins over intent extras, so a recreated activity keeps its stored value;
        // getBoolean yields false when the key is absent.
        return if (savedInstanceState != null) {
            // activity recreated by the system
            savedInstanceState.getBoolean(FROM_CHECK_OUT_WARNING)
        } else if (intentExtras != null) {
            // first show
            intentExtras.getBoolean(FROM_CHECK_OUT_WARNING)
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = androidx.navigation.b_2.a_2()
            .d(m_2.n)
            .b(readFromCheckoutWarning(intent.extras, savedInstanceState))
            .a()
        timber.log.Timber.d("Setting args $FROM_CHECK_OUT_WARNING: $bundle")

        setNavArguments(mapOf(FROM_CHECK_OUT_WARNING to bundle))

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the flag takes the flow's
            // latest value after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.checkoutWarningShownFlow().collect {
                    isCheckoutWarningShown = it
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val bannerTextView = findViewById<TextView>(CommonR.id.text_view_toolbar_extra_title)
        bannerTextView.text = getString(StringsR.string.JourneyCompletionBanner)
        bannerTextView.visibility = View.VISIBLE
    }

    companion object {
        const val FROM_CHECK_OUT_WARNING = "fromCheckoutWarning"
    }
}
