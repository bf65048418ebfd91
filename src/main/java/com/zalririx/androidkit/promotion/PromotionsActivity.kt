/*
 * Hosts the promotions navigation graph, keeps the toolbar title in step with the current
 * destination and sends a screen-view analytics event on creation. A destination listener is
 * registered in onCreate and removed in onDestroy, and it drives updateTitle. Back presses are
 * overridden: a launch intent carrying a promotion id finishes the activity, while otherwise the
 * nav back stack is popped.
 */
package com.zalririx.androidkit.promotion

import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zalririx.androidkit.R
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import timber.log.Timber
class PromotionsActivity : PromotionBaseActivity() {

    companion object {
        const val DEFAULT_RESULT = RESULT_CANCELED
    }

    private val navGraphId = R.navigation.promo_nav

    /**
     * Must be assigned before onCreate reaches the analytics call, or the lateinit access throws.
     */
    lateinit var analyticsEventTracker: AnalyticsEventTracker

    /**
     * Kept as a field so the same instance can be removed in onDestroy.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        updateTitle(destination)
    }

    override fun getNavGraphId() = navGraphId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = getString(R.string.MenuItemPromotionsKey)
        navController.addOnDestinationChangedListener(destinationListener)
        analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.VIEW_PROMOTIONS_SCREEN)

        onBackPressedDispatcher.addCallback(this) {
            // With an id, back always finishes, even when the nav stack could still be popped.
            val promotionId = intent?.extras?.getString("appliq_instance_id")
            promotionId?.let {
                Timber.i("Back pressed, promotion Id: $promotionId")
                finish()
            } ?: run {
                // popBackStack returns false when nothing can be popped, so only then does the
                // activity finish.
                if (!navController.popBackStack()) {
                    Timber.i("Back pressed, no promotion Id, finish")
                    finish()
                } else {
                    Timber.i("Back pressed, no promotion Id, navigate up")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    private fun updateTitle(destination: NavDestination) {
        // Unknown destinations fall back to the promotions list title.
        val title = when (destination.id) {
            R.id.promotionsFragment -> getString(R.string.MenuItemPromotionsKey)
            R.id.promotionDetailsFragment -> getString(R.string.PromotionDescriptionTitle)
            R.id.belmeRixFragment -> getString(R.string.BelmeRixScreenTitle)
            else -> getString(R.string.MenuItemPromotionsKey)
        }
        toolbar.title = title
    }
}
