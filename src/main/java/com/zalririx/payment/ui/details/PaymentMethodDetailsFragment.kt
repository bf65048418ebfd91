/*
 * Shows one payment method's details and forwards button clicks to the activity-scoped
 * PaymentMethodDetailsViewModel. The view model is seeded from the navigation arguments, and the
 * fragment then observes its navigation and UI model. A DismissWithResult event posts an optional
 * fragment result to the parent and closes the screen, while any other event goes to the generic
 * navigate helper.
 */
package com.zalririx.payment.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import args.PaymentMethodDetailsArgs
import app.ui.binding.PaymentMethodDetailsBinding
import com.zalririx.payment.ui.details.model.PaymentMethodDetailsUiModel
import extensions.bindClick
import extensions.navigate

internal class PaymentMethodDetailsFragment : PaymentBaseFragment() {

    private val args: PaymentMethodDetailsArgs by navArgs()
    private val viewModel: PaymentMethodDetailsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PaymentMethodDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.makePrimaryButton.bindClick(viewModel::onMakePrimaryClicked)
        binding.deleteButton.bindClick(viewModel::onDeleteClicked)

        // This runs on every onCreateView, so the view model is re-seeded with the same arguments
        // whenever the view is recreated.
        viewModel.initialize(args.paymentMethod, args.order)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and do not
        // pile up across view recreations.
        viewModel.navigation.observe(viewLifecycleOwner, ::onNavigation)
        viewModel.uiModel.observe(viewLifecycleOwner) { bindModel(binding, it) }

        return binding.root
    }

    private fun onNavigation(navigation: PaymentMethodDetailsNavigation) {
        when (navigation) {
            is PaymentMethodDetailsNavigation.DismissWithResult -> {
                // The result is set before dismissing, so the parent fragment manager already
                // holds it when this screen closes.
                deliverResult(navigation)
                dismiss()
            }
            else -> {
                navigate(this, navigation)
            }
        }
    }

    private fun deliverResult(navigation: PaymentMethodDetailsNavigation.DismissWithResult) {
        // A null result closes the screen without posting anything.
        navigation.result?.let { result ->
            parentFragmentManager.setFragmentResult(result.requestKey, result.resultBundle)
        }
    }

    private fun bindModel(binding: PaymentMethodDetailsBinding, model: PaymentMethodDetailsUiModel) {
        binding.model = model
    }

    internal companion object PaymentMethodsDetailsChangesParser {
        // Reads the (dataChanged, hasErrors) flags from a fragment result bundle.
        fun create(bundle: Bundle): Pair<Boolean, Boolean> = Pair(
            bundle.getBoolean("dataChangedBundleKey"),
            bundle.getBoolean("hasErrorsBundleKey"),
        )
    }
}
