/*
 * Hosts the loyalty discount Compose screen inside the app theme and handles its card-added
 * callback. The view model is created against this fragment's own store, extras and factory. When
 * the screen reports success, the fragment shows an overlay snackbar, clears the view model's
 * error and pops the back stack.
 */
package com.zalririx.loyaltydiscount.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.promo.LoyaltyCardIdAddedOverlay as LoyaltyRejsekortAddedOverlay
import app.theme2.AppTheme
import app.ui.ext.makeSnackbar
import loyalty.discount.LoyaltyDiscountViewModel
import loyaltydiscount.LoyaltyDiscountScreen

class LoyaltyDiscountFragment : LoyaltyDiscountFragmentBase() {

    /**
     * Evaluates to this fragment, so the view model below is kept in the fragment's own
     * ViewModelStore.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Each producer falls back when owner lacks a default factory, but a Fragment implements
     * HasDefaultViewModelProviderFactory, so its own creation extras and factory are used.
     */
    private val viewModel: LoyaltyDiscountViewModel by createViewModelLazy(
        viewModelClass = LoyaltyDiscountViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private fun onRejsekortCardAdded() {
        // The ?. skips showing when makeSnackbar returns null; the snackbar is built from the
        // activity, not this fragment's view.
        LoyaltyRejsekortAddedOverlay().makeSnackbar(requireActivity())?.show()
        viewModel.clearError()
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen receives only the callback, so navigation and snackbar handling stay in the
        // fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    LoyaltyDiscountScreen(
                        onRejsekortCardAdded = this@LoyaltyDiscountFragment::onRejsekortCardAdded
                    )
                }
            }
        }
    }
}
