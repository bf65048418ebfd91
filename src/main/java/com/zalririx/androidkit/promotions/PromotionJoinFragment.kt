/*
 * Shows the promo-code entry form, binds it to its view model and forces the typed code to upper
 * case. Navigation is driven by the view model through two callbacks registered in onCreateView.
 * The select callback opens the promotion info screen with the chosen entry and campaign. The back
 * callback pops to the promotions list.
 */
package com.zalririx.androidkit.promotions

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.R
import com.zalririx.androidkit.common.domain.promotion.PromoCodeEntry
import com.zalririx.androidkit.databinding.FragmentPromotionJoinBinding
import com.zalririx.androidkit.preferences.UserSettings
import com.zalririx.androidkit.promotions.campaign.Campaign
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PromotionJoinFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var promoService: UserSettings

    private val viewModel by viewModels<PromotionJoinViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPromotionJoinBinding>(
            inflater, R.layout.fragment_promotion_join, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // += appends to the filters already on the field, so filters set in the layout stay active
        // alongside AllCaps.
        binding.promoCodeEditText.filters += InputFilter.AllCaps()
        // The view model calls these back, so the fragment holds the navigation while the view
        // model decides when.
        viewModel.setPromotionSelectedListener(::goToPromotionInfo)
        viewModel.setBackListener(::goBack)
        return binding.root
    }

    private fun goBack() {
        (activity as? BaseActivity2)?.navController?.popBackStack(
            R.id.promotionsFragment,
            false
        )
    }

    /**
     * A null campaign is passed through unchanged; the info screen then skips showing and
     * accepting it. Nothing happens if the host is not a BaseActivity2.
     */
    private fun goToPromotionInfo(promotionInfo: PromoCodeEntry, campaign: Campaign?) {
        activity?.apply {
            (this as? BaseActivity2)?.navigate(
                PromotionsDirections.actionPromotionInfo(
                    promoCodeEntry = promotionInfo, campaign = campaign
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
