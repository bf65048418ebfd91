/*
 * Shows a travel companion's details by wiring three view models to the layout binding. Once the
 * base class reports the binding ready, collectStates starts one coroutine per state flow.
 * Companion and deletion states go through onState, and pass-list states go straight into
 * travelPassesListView. The deletion view model's canDeleteFlow is forwarded into the details view
 * model, so the two view models share that signal only through this fragment.
 */
package com.zalririx.multitraveler.ui.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalririx.multitraveler.R
import com.zalririx.multitraveler.ui.deletion.CompanionDeletionUiState
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import databinding.FragmentCompanionDetailsBinding
import kotlinx.coroutines.launch

class CompanionDetailsFragment : BaseFragment(R.layout.fragment_companion_details) {
    /**
     * by viewModels() scopes each of these view models to this fragment, so they survive
     * configuration changes but not the fragment's removal.
     */
    private val detailsViewModel: CompanionDetailsViewModel by viewModels()

    private val deletionViewModel: CompanionDeletionViewModel by viewModels()

    private val travelPassViewModel: TravelPassViewModel by viewModels()

    //region system
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onSafeViewCreated(view, savedInstanceState)
    }

    override fun onBindingReady(view: View, binding: FragmentCompanionDetailsBinding) {
        collectStates(binding)
    }

    //endregion

    //region collection
    private fun collectStates(binding: FragmentCompanionDetailsBinding) = with(binding) {
        // Launching in the view lifecycle scope rather than the fragment's ties the collectors to
        // the view, so they are cancelled when the view is destroyed and cannot touch a stale
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect the view models' states only while the view is started
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends until cancelled;
                // collecting in sequence would leave every later flow uncollected.
                launch {
                    detailsViewModel.uiState.collect(::onTravelCompanionUiState)
                }
                launch {
                    travelPassViewModel.createdPassesState.collect(travelPassesListView::renderState)
                }
                launch {
                    travelPassViewModel.addPassButtonState.collect(travelPassesListView::renderAddPassButtonState)
                }
                launch {
                    deletionViewModel.deletionUiStateFlow.collect(::onCompanionDeletionUiState)
                }
                launch {
                    deletionViewModel.canDeleteFlow.collect(detailsViewModel::onCanDeleteCompanion)
                }
            }
        }
    }
    //endregion

    //region ui states
    private fun onTravelCompanionUiState(
        state: TravelCompanionUiState,
    ) = onState(
        state,
        ::onNavigation,
        detailsViewModel::onFirstNameChange,
        detailsViewModel::onLastNameChange,
        ::onPassSelected,
        detailsViewModel::onBikeNameChange,
        detailsViewModel::onDogNameChange,
    )

    private fun onCompanionDeletionUiState(state: CompanionDeletionUiState) {
        onState(state)
    }
    //endregion

    //region actions
    private fun onPassSelected(pass: PassUiModel, tariff: TariffUiModel) {
        detailsViewModel.onPassSelected(pass, tariff)
    }

    private fun onNavigation(navigation: CompanionDetailsNavigation) {
        navigate(navigation)
    }
    //endregion
}
