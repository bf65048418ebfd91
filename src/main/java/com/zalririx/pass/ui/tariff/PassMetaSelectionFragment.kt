/*
 * Shows a list for picking a pass meta and opens the pass form once one is picked. onCreateView
 * binds the list layout to the controller, attaches the adapter, observes the controller's adapter
 * stream for the picked item, then asks the controller to show the tariff carried in the
 * navigation arguments. The picked item is copied into the incoming pass form before navigating,
 * together with the registration flag.
 */
package com.zalririx.pass.ui.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.pass.binding.FragmentListViewBinding
import app.ui.ext.navigateFromFragment
import com.zalririx.pass.ui.PassNavigation
import com.zalririx.pass.ui.model.PassMetaUiModel
import pass.selection.ItemEnabledAdapter
import pass.selection.PassMetaSelectionFragmentArgs
import pass.selection.TariffSelectionController

class PassMetaSelectionFragment : PassMetaSelectionFragmentBase() {
    private val viewModel by viewModels<TariffSelectionController>()
    private val adapter = ItemEnabledAdapter()
    private val args by navArgs<PassMetaSelectionFragmentArgs>()

    private fun onPassMetaSelected(passMeta: PassMetaUiModel) {
        val passForm = args.passForm.copy(passMeta = passMeta)
        // Reads the launching activity's intent; a missing activity or a missing extra both count
        // as false.
        val fromRegistration = activity?.intent?.getBooleanExtra("from_registration", false) ?: false
        navigateFromFragment(PassNavigation.PassFormNavigation(passForm, fromRegistration))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentListViewBinding.inflate(inflater, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
            recyclerView.adapter = adapter
            // The cast expects every emitted value to be a PassMetaUiModel; any other type throws
            // ClassCastException.
            viewModel.adapter.observe(viewLifecycleOwner) { onPassMetaSelected(it as PassMetaUiModel) }
            viewModel.showTariff(args.passForm.tariff)
        }
        return binding.root
    }
}
