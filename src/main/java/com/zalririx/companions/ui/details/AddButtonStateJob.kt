/*
 * Mirrors the pass view model's addButtonState flow onto the passes list view. Each emitted
 * AddingButtonItemViewModel is rendered as the add-pass button state through
 * renderAddPassButtonState.
 */
package com.zalririx.companions.ui.details

import app.binding.FragmentCompanionDetailsBinding
import com.zalririx.common.model.AddingButtonItemViewModel
import com.zalririx.pass.ui.created.TravelPassesListView
import kotlinx.coroutines.CoroutineScope

class AddButtonStateJob(
    private val fragment: CompanionDetailsFragment,
    private val binding: FragmentCompanionDetailsBinding
) {
    /**
     * Collects on the calling coroutine, so this call does not return until the flow completes or
     * that coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.passViewModelOf().addButtonState
            .collect { item: AddingButtonItemViewModel ->
                applyAddButtonState(binding.passesList, item)
            }
    }

    private fun applyAddButtonState(view: TravelPassesListView, item: AddingButtonItemViewModel) {
        view.renderAddPassButtonState(item)
    }
}
