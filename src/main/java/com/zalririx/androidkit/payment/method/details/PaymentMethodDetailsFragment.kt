/*
 * Displays one payment method's details and reacts to the shared view model's navigation events.
 * onCreateView inflates the binding and wires both buttons to view model calls. It then passes the
 * navigation arguments to the view model and observes uiState for navigation and methodDetails for
 * bound data. A result navigation posts a fragment result to the parent manager and dismisses; any
 * other navigation is delegated to navigateFromFragment. The companion turns that result bundle
 * back into its two flags.
 */
package com.zalririx.androidkit.payment.method.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.payment.details.PaymentMethodDetailsFragmentArgs
import com.zalririx.androidkit.payment.method.details.model.PaymentMethodDetailsUiModel
import app.ui.binding.PaymentMethodDetailsBinding
import app.ui.ext.navigateFromFragment
import app.ui.ext.setClickAction

class PaymentMethodDetailsFragment : BaseFragment() {

    private val navArgs: PaymentMethodDetailsFragmentArgs by navArgs()
    private val viewModel by activityViewModels<PaymentMethodDetailsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = PaymentMethodDetailsBinding.inflate(inflater, container, false).apply {
            // Lets data binding observe LiveData on the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner

            makePrimaryButton.setClickAction(viewModel::fetchPaymentProfiles)
            deleteButton.setClickAction(viewModel::clearMessage)

        }

        // Seeds the shared view model with this screen's arguments before any observer is
        // attached.
        viewModel.setPaymentMethod(navArgs.paymentMethod, navArgs.paymentProfile)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, ::onNavigation)
        viewModel.methodDetails.observe(viewLifecycleOwner) { details: PaymentMethodDetailsUiModel ->
            binding.details = details
        }

        return binding.root
    }

    private fun onNavigation(navigation: PaymentMethodDetailsNavigation) {
        when(navigation) {
            is PaymentMethodDetailsNavigation.ResultNavigation -> {
                // The result is set on parentFragmentManager before dismissing, while this
                // fragment is still attached.
                sendResult(navigation)
                dismiss()
            }
            else -> navigateFromFragment(navigation)
        }
    }

    private fun sendResult(navigation: PaymentMethodDetailsNavigation.ResultNavigation) {
        // A null result posts nothing, but the screen is still dismissed.
        navigation.result?.let {
            parentFragmentManager.setFragmentResult(it.requestKey, it.result)
        }
    }

    companion object ResultParser {

        /**
         * Returns the pair (dataChanged, hasErrors). getBoolean gives false for absent keys, so an
         * empty bundle yields (false, false). The keys match the ones ResultNavigation writes.
         */
        fun parseResult(bundle: Bundle): Pair<Boolean, Boolean> {
            val pmDetailsDataChanged = bundle.getBoolean("dataChangedBundleKey")
            val pmDetailsHasErrors = bundle.getBoolean("hasErrorsBundleKey")
            return pmDetailsDataChanged to pmDetailsHasErrors
        }
    }
}
