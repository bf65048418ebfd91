/*
 * Shows the list of active campaigns and routes the user to a campaign's details, the join screen
 * or the promotions history. onCreateView inflates the data-bound layout and consumes any deeplink
 * instance id from the activity intent. It then attaches a CampaignAdapter and hands the view
 * model three navigation callbacks, so taps in the list and actions raised by the view model end
 * in the same private methods. The options menu's join item also opens the join screen and records
 * an analytics event, and every resume asks the view model to refresh.
 */
package com.zalririx.androidkit.promotions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.androidkit.R
import com.zalririx.androidkit.common.domain.promotion.PromoCodeEntry
import app.promotion.databinding.FragmentPromotionsBinding
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.androidkit.history.HistorySections
import com.zalririx.androidkit.navigation.util.FragmentNavigator
import com.zalririx.androidkit.promotions.campaign.Campaign
import com.zalririx.androidkit.promotions.campaign.CampaignAdapter
import com.zalririx.androidkit.settings.UserSettings
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import com.zalririx.androidkit.tracking.analytics.event.PromotionEvents
import com.zalririx.androidkit.tracking.analytics.screen.AnalyticsEvents
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PromotionsFragment : DaggerFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only when the view model is first accessed in onCreateView, after
     * DaggerFragment has injected the fields.
     */
    private val viewModel by viewModels<PromotionsViewModel> { viewModelFactory }

    @Inject lateinit var userSettings: UserSettings

    @Inject internal lateinit var analyticsEventTracker: AnalyticsEventTracker

    private fun goToHistoryActivity() {

        // With no attached context, no activity is started and the request is dropped.
        context?.let {
            startActivity(HistoryActivity.createIntent(it, HistorySections.Section.PROMOTIONS))
        }
    }

    private fun goToBelmeRix() {
        FragmentNavigator.navigate(this, PromotionsDirections.toBelmeRix())
    }

    /**
     * The promo code entry may be null; the campaign-only overload below always passes null.
     */
    private fun goToPromotionInfo(promoCodeEntry: PromoCodeEntry?, campaign: Campaign) {
        FragmentNavigator.navigate(this, PromotionsDirections.toPromotionInfo(promoCodeEntry, campaign))
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val promotionsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions, container, false) as FragmentPromotionsBinding

        // navigation with deeplink to direct campaign details
        val deeplinkInstanceId = activity?.intent?.extras?.getString("appliq_instance_id")
        if (deeplinkInstanceId != null) {
           viewModel.handleDeeplink(deeplinkInstanceId)
            // The extra is removed once handled, so recreating the view from the same intent does
            // not open the same campaign a second time.
            activity?.intent?.removeExtra("appliq_instance_id")
        }

        promotionsBinding.setViewModel(viewModel)
        // This ties the layout's observed data to the view's lifecycle rather than the fragment's,
        // which can outlive its view.
        promotionsBinding.setLifecycleOwner(viewLifecycleOwner)

        val list = promotionsBinding.listActiveCampaign
        val context = promotionsBinding.listActiveCampaign.context

        list.adapter = CampaignAdapter(::goToPromotionInfo)
        list.h(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        viewModel.setPromotionInfoListener(::goToPromotionInfo)
        viewModel.setBelmeRixListener(::goToBelmeRix)
        viewModel.setHistoryListener(::goToHistoryActivity)

        // Without this call, onCreateOptionsMenu is not invoked and the join item never appears.
        setHasOptionsMenu(true)

        return promotionsBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.promotion_join_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_join) {
            goToBelmeRix()
            analyticsEventTracker.trackEvent(PromotionEvents.PromotionJoinEvent.create())
            // Returning true marks the click as consumed; any other item falls through to the
            // default handling.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This overload records the details screen view, while the two-argument one only navigates.
     */
    private fun goToPromotionInfo(campaign: Campaign) {
        goToPromotionInfo(null, campaign)
        analyticsEventTracker.trackScreenView(AnalyticsEvents.VIEW_PROMOTION_DETAILS)
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the fragment returns to the foreground, including after coming back
        // from the history, details or join screens opened here.
        viewModel.refresh()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Clears the view cache.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
