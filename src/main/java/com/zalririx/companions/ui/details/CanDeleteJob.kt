/*
 * Relays the deletion view model's canDelete flag to the details view model's
 * onCanDeleteCompanion, one call per emitted value.
 */
package com.zalririx.companions.ui.details

import kotlinx.coroutines.CoroutineScope

class CanDeleteJob(private val fragment: CompanionDetailsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Looked up once before collecting, so every emitted flag goes to this same view model
        // instance.
        val viewModel = fragment.detailsViewModelOf()
        fragment.deletionViewModelOf().canDelete
            .collect { isSelected: Boolean ->
                applyCanDelete(viewModel, isSelected)
            }
    }

    private fun applyCanDelete(viewModel: CompanionDetailsViewModel, isSelected: Boolean) {
        viewModel.onCanDeleteCompanion(isSelected)
    }

}
