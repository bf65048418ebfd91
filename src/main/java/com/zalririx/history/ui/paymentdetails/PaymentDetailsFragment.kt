/*
 * Hosts the payment details screen as Compose content inside a Hilt-injected fragment. The view
 * model supplies the content. Its stream of UI actions is collected here so that a NavigateTo
 * action drives the navigation controller; the collector ignores other action types.
 */
package com.zalririx.history.ui.paymentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.PaymentDetailsContent
import unnamed.PaymentDetailsUiAction
import unnamed.PaymentDetailsViewModel

@AndroidEntryPoint(Fragment::class)
public class PaymentDetailsFragment : Hilt_PaymentDetailsFragment() {

    private val viewModel by viewModels<PaymentDetailsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree's lifecycle rather than the fragment's,
        // so it is torn down whenever the fragment's view is destroyed, even though the fragment
        // itself may live on.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            PaymentDetailsContent(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope cancels the collector when the view is destroyed,
        // so navigation is not attempted without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiActions.collect { action ->
                if (action is PaymentDetailsUiAction.NavigateTo) {
                    findNavController().navigate(action.destination)
                    // This runs only after navigate returns and passes null to the view model's
                    // pending-journey setter.
                    viewModel.setPendingJourneyIdNavigation(null)
                }
            }
        }
    }
}
