/*
 * Hosts the promotions navigation graph and keeps the toolbar title and visibility matched to the
 * current destination. onCreate registers a destination listener, which onDestroy removes, and
 * sends a screen-view analytics event. Back presses either close the activity at once, when the
 * launching intent carries a promotion id, or step up the navigation back stack and finish only
 * when nothing is left to pop.
 */
package com.zalririx.promotion.ui

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEventSender
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics3.EventName
import com.zalririx.promotion.R
import javax.inject.Inject
import timber.log.Timber

class PromotionsActivity : PromotionsActivityBase() {

    @Inject
    lateinit var analyticsEventTracker: AnalyticsEventSender

    companion object {
        const val DEFAULT_VALUE = 0

        private fun onDestinationChanged(
            activity: PromotionsActivity,
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?,
        ) {
            // Any destination not listed here gets the promotions list title, so a screen added to
            // the graph without its own case shows that title.
            activity.toolbar.title = when (destination.id) {
                R.id.promotionsFragment -> activity.getString(R.string.MenuItemPromotionsKey)
                R.id.promotionDetailsFragment -> activity.getString(R.string.PromotionDescriptionTitle)
                R.id.loyaltyDiscountFragment -> activity.getString(R.string.LoyaltyDiscountScreenTitle)
                else -> activity.getString(R.string.MenuItemPromotionsKey)
            }

            // Only the belmeRix destination hides the toolbar. Every other destination sets it
            // visible again, because a hidden toolbar would otherwise stay hidden after leaving
            // that screen.
            activity.toolbar.visibility = when (destination.id) {
                R.id.belmeRixFragment -> View.GONE
                else -> View.VISIBLE
            }
        }

        private fun handleBackPressed(activity: PromotionsActivity, callback: OnBackPressedCallback) {
            // When the activity was opened with this extra, back skips the navigation back stack
            // and closes the activity directly.
            val promotionId: String? = activity.intent?.extras?.getString("appliq_instance_id")
            if (promotionId != null) {
                Timber.d("Back pressed, promotion Id: $promotionId")
                activity.finish()
            } else if (!activity.navController.navigateUp()) {
                Timber.d("Back pressed, no promotion Id, finish")
                activity.finish()
            } else {
                Timber.d("Back pressed, no promotion Id, navigate up")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = getString(R.string.MenuItemPromotionsKey)
        // Added here and removed in onDestroy, so the listener is attached for the activity's
        // whole lifetime.
        navController.addOnDestinationChangedListener(destinationListener)
        analyticsEventTracker.trackKey(EventName.VIEW_PROMOTIONS_SCREEN)

        // Passing the activity as lifecycle owner lets the dispatcher drop this callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed(this@PromotionsActivity, this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun getNavGraphId() = R.navigation.promo_nav
    /**
     * Initialized during construction, so it exists before onCreate uses it. Keeping a single
     * instance lets onDestroy remove the same listener that was added.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { controller, destination, bundle ->
            onDestinationChanged(this, controller, destination, bundle)
        }
}
