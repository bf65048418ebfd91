/*
 * Forwards each deletion state from the deletion view model's deletionState flow to the fragment's
 * onCompanionDeletionUiState. The type is imported under the alias CompanionDeletionUiState.
 */
package com.zalririx.companions.ui.details

import companion.CompanionDeletionState as CompanionDeletionUiState
import kotlinx.coroutines.CoroutineScope

class CompanionDeletionStateJob(private val fragment: CompanionDetailsFragment) {

    /**
     * Suspends while collecting and returns only when the flow completes or the coroutine is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.deletionViewModelOf().deletionState
            .collect { state: CompanionDeletionUiState ->
                applyDeletionState(fragment, state)
            }
    }

    private fun applyDeletionState(fragment: CompanionDetailsFragment, state: CompanionDeletionUiState) {
        fragment.onCompanionDeletionUiState(state)
    }
}
