/*
 * Hosts the promotion details screen as a Compose view backed by PromotionDetailsViewModel and
 * driven by navigation arguments. onCreateView passes the optional promotion id and promo code
 * entry to the view model, sets the toolbar title and installs a back handler outside
 * registration. While the view is started, termsAcceptedFlow decides whether backCallback is
 * attached; that callback navigates through NavigationStateHolder to the loyalty discount action.
 * The screen's callbacks either pop back to promotionsFragment or, in registration, finish the
 * activity with RESULT_OK.
 */
package com.zalririx.promotion.ui.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import app.promo.PromoSuccessOverlay
import app.promotion.LoyaltyDiscountMenuProvider
import app.promotion.PromotionDetailsArgs
import app.promotion.PromotionDetailsViewModel
import app.theme2.AppTheme as ZalririxTheme
import app.ui.ext.addMenuProviderToFragment
import app.ui.ext.makeSnackbar
import app.ui.ext.navigateFromFragment
import app.ui.ext.removeMenuProviderFromFragment
import app.ui.ext.setBackPressHandler
import com.zalririx.common.NavHostActivity as NavigationGraphActivity
import base.BaseFragment as BasePromotionDetailsFragment
import com.zalririx.promotion.R
import promotion.details.screen.PromotionDetailsScreen
import java.net.URL
import kotlinx.coroutines.launch

class PromotionDetailsFragment : BasePromotionDetailsFragment() {

    private val viewModel by viewModels<PromotionDetailsViewModel>()
    private val args by navArgs<PromotionDetailsArgs>()

    /**
     * Returns whether this handler consumed the back press: with a promo code entry it pops to
     * promotionsFragment and keeps that entry; otherwise it returns false and does nothing here.
     */
    private fun navigateBackIfNeeded(): Boolean {
        return if (viewModel.hasPromoCodeEntry()) {
            findNavController().popBackStack(R.id.promotionsFragment, false)
            true
        } else {
            false
        }
    }

    private val backCallback = LoyaltyDiscountMenuProvider {
        navigateFromFragment(NavigationStateHolder())
    }

    /**
     * In registration the whole activity ends with RESULT_OK; otherwise a success snackbar shows
     * and the stack pops to promotionsFragment. In both cases a non-null url then opens through an
     * ACTION_VIEW intent.
     */
    private fun onTermsAndConditionsAccepted(url: URL?) {
        if (args.fromRegistration) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            PromoSuccessOverlay().makeSnackbar(requireActivity())?.show()
            findNavController().popBackStack(R.id.promotionsFragment, false)
        }
        if (url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
    }

    private fun onPromotionLeft() {
        findNavController().popBackStack(R.id.promotionsFragment, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // menu provider changes only happen while the view is at least started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.termsAcceptedFlow.collect { termsAccepted ->
                        if (termsAccepted) {
                            addMenuProviderToFragment(backCallback)
                        } else {
                            removeMenuProviderFromFragment(backCallback)
                        }
                    }
                }
            }
        }

        // The cast requires the host activity to be a NavigationGraphActivity; any other host
        // throws ClassCastException.
        args.title?.let { (requireActivity() as NavigationGraphActivity).toolbar.setTitle(it) }

        args.promotionId?.let(viewModel::loadPromotionById)
        args.promoCodeEntry?.let(viewModel::onPromoCodeEntryChanged)

        // Standing alone for a registration (no navigation graph to pop), back ends the activity.
        if (!args.fromRegistration) setBackPressHandler { navigateBackIfNeeded() }

        return ComposeView(requireContext()).apply {
            setContent {
                ZalririxTheme {
                    PromotionDetailsScreen(
                        viewModel = viewModel,
                        onPromotionLeft = ::onPromotionLeft,
                        onTermsAndConditionsAccepted = ::onTermsAndConditionsAccepted
                    )
                }
            }
        }
    }

    /**
     * Result navigator whose command always targets the loyalty discount action. Each backCallback
     * run creates a new instance.
     */
    private class NavigationStateHolder : ResultNavigator() {
        private val direction: NavCommand.Navigate =
            NavCommand.Navigate(PromotionDetailsDirections.loyaltyDiscountAction())

        override fun navCommand(): NavCommand.Navigate {
            return direction
        }
    }
}
