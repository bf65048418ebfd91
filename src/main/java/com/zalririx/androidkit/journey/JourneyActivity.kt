/*
 * Hosts the journey navigation graph and gives it a boolean "fromCheckoutWarning" argument read
 * from saved state or launch extras. The argument map is assigned before the base onCreate call,
 * and a back-press callback is registered after it.
 */
package com.zalririx.androidkit.journey

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.SdkState
import timber.log.Timber
import journey.JourneyViewModel

internal class JourneyActivity : BaseJourneyActivity() {

    // UI controller & data
    private val viewModel: JourneyViewModel by viewModels()

    // Back navigation only closes the screen while the SDK is not tracking a journey
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val sdkState = viewModel.trackingState.value
            Timber.d("onBackPressed sdkState: $sdkState")
            // A null value counts as closable; any other SdkState subtype swallows the press and
            // keeps the activity open.
            if (sdkState == null || sdkState is SdkState.SdkStateClosed || sdkState is SdkState.SdkStateReady) {
                finish()
            }
        }
    }

    override fun getNavGraphId() = R.navigation.journey_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        // After recreation, a saved bundle without the key yields false even if the intent carried
        // true, since Bundle.getBoolean defaults to false.
        val fromCheckoutWarning = hasCheckoutWarningFlag(intent.extras, savedInstanceState)

        // A default value lets destinations read the flag without it being passed explicitly.
        val fromCheckoutWarningArgument = NavArgument.Builder()
            .setType(NavType.BoolType)
            .setDefaultValue(fromCheckoutWarning)
            .build()
        Timber.d("Setting args fromCheckoutWarning: $fromCheckoutWarningArgument")

        navArguments = mapOf("fromCheckoutWarning" to fromCheckoutWarningArgument)

        super.onCreate(savedInstanceState)

        // Tying the callback to this lifecycle owner removes it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // VIEW-CONTROLLERS
        findViewById<TextView>(R.id.text_view_toolbar_extra_title)?.apply {
            text = getString(R.string.JourneyCompletionBanner)
            visibility = View.VISIBLE
        }
    }

    // The saved instance state takes precedence over the launching intent's extras
    private fun hasCheckoutWarningFlag(intentExtras: Bundle?, savedInstanceState: Bundle?): Boolean {
        return if (savedInstanceState != null)
            savedInstanceState.getBoolean("fromCheckoutWarning")
        else
            intentExtras?.getBoolean("fromCheckoutWarning") ?: false
    }

    companion object
}
