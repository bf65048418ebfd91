/*
 * Hosts BelmeRixScreen in a ComposeView under the app theme, passing a fragment-scoped view model
 * and three callbacks. A plain join shows a success snackbar, pops back and resets state; a join
 * with conditions navigates to promotion details, then clears the entry.
 */
package com.zalririx.promotion.ui.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.theme2.AppTheme as ZalririxTheme
import app.ui.ext.makeSnackbar
import app.ui.ext.navigateFromFragment
import app.promo.PromoSuccessOverlay
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.ui.join.model.BelmeRixNavigation
import belmerix.BelmeRixViewModel
import joinpromotionui.BelmeRixScreen
import base.BaseFragment

class BelmeRixFragment : BaseFragment() {
    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes and
     * is the same one the screen receives.
     */
    private val viewModel by viewModels<BelmeRixViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                ZalririxTheme {
                    BelmeRixScreen(
                        onNavigateBack = ::navigateBack,
                        onPromotionJoined = ::onPromotionJoined,
                        onPromotionWithConditionsJoined = ::onPromotionWithConditionsJoined,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    private fun navigateBack() {
        // Going through the activity's back dispatcher lets any registered back callbacks run
        // instead of popping the nav stack directly.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onPromotionJoined() {
        val successOverlay = PromoSuccessOverlay()
            .makeSnackbar(requireActivity())

        // makeSnackbar can return null; then no overlay is shown, but the pop and reset still run.
        successOverlay?.show()
        findNavController().popBackStack()
        viewModel.resetState()
    }

    private fun onPromotionWithConditionsJoined(promoCodeEntry: PromoCodeEntry) {
        navigateFromFragment(
            BelmeRixNavigation.ToPromotionDetails(promoCodeEntry)
        )
        // The entry is cleared only after it has been handed to the navigation argument.
        viewModel.clearPromoCodeEntry()
    }
}
