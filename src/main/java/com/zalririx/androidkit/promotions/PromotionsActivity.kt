/*
 * Hosts the promotions navigation graph and keeps the toolbar title matched to the current
 * destination. onCreate enables the up button, puts the promotions title on the toolbar, passes
 * destinationListener to the nav controller and records a screen view. onDestroy passes that same
 * listener object to the controller again. The listener maps each destination id to a string
 * resource, falling back to the promotions title. Both title paths reach the toolbar through
 * findCachedView, whose map keeps each looked-up view for the activity's lifetime.
 */
package com.zalririx.androidkit.promotions

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.R
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import com.zalririx.androidkit.tracking.analytics.screen.AnalyticsEvents
import javax.inject.Inject

class PromotionsActivity : BaseActivity2() {

    companion object {
        private val navGraphId = R.navigation.promo_nav
    }

    override fun getNavGraphId() = navGraphId

    @Inject
    internal lateinit var analyticsEventTracker: AnalyticsEventTracker

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        var title = getString(R.string.MenuItemPromotionsKey)
        (findCachedView(R.id.toolbar) as Toolbar).let {
            it.title = title
        }

        // The listener handed over here is the same instance handed to the controller again in
        // onDestroy, because it is held in a property rather than created per call.
        getNavController().a(destinationListener)

        analyticsEventTracker.trackScreenView(AnalyticsEvents.VIEW_PROMOTIONS_SCREEN)
    }

    /**
     * This property is initialised when the activity is constructed, before onCreate runs, so it
     * already exists when onCreate and onDestroy use it.
     */
    private val destinationListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
            val title: String
            when (destination.id) {
                R.id.promotionsFragment -> {
                    title = getString(R.string.MenuItemPromotionsKey)
                }
                R.id.promotionInfoFragment -> {
                    title = getString(R.string.PromotionDescriptionTitle)
                }
                R.id.promotionJoinFragment -> {
                    title = getString(R.string.BelmeRixScreenTitle)
                }
                else -> {
                    title = getString(R.string.MenuItemPromotionsKey)
                }
            }

            (findCachedView(R.id.toolbar) as Toolbar).let {
                it.title = title
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getNavController().y(destinationListener)
    }

    /**
     * Finds a view by id and keeps it for later lookups.
     */
    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry, whether never stored or stored from a lookup that found nothing, triggers
        // findViewById again, so a view missing on one call is still found once it exists.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
