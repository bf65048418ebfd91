/*
 * Draws the pass view model's passesListState flow onto the passes list view. Each emitted
 * CreatedPassesListUiState is handed to renderState as it arrives.
 */
package com.zalririx.companions.ui.details

import app.binding.FragmentCompanionDetailsBinding
import com.zalririx.pass.ui.created.TravelPassesListView
import com.zalririx.pass.ui.created.model.CreatedPassesListUiState
import kotlinx.coroutines.CoroutineScope

class RenderPassesListJob(
    private val fragment: CompanionDetailsFragment,
    private val binding: FragmentCompanionDetailsBinding
) {
    /**
     * Runs until the flow completes or the collecting coroutine is cancelled, so it must be
     * launched in a coroutine of its own to avoid blocking later work.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.passViewModelOf().passesListState
            .collect { state: CreatedPassesListUiState ->
                applyRenderState(binding.passesList, state)
            }
    }

    private fun applyRenderState(view: TravelPassesListView, state: CreatedPassesListUiState) {
        view.renderState(state)
    }
}
