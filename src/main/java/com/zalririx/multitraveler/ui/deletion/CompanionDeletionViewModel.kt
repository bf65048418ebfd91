/*
 * Drives companion deletion as a small state machine exposed through deletionUiStateFlow, and
 * tracks whether deletion is currently allowed. The init block collects the SDK state for the
 * ViewModel's lifetime, storing each value and recomputing canDeleteFlow. confirmDeletion checks
 * the stored state and moves to ConfirmDeletion or an error. startDeletion moves to Deleting and
 * then to Deleted or a retryable error.
 */
package com.zalririx.multitraveler.ui.deletion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import messages.CannotDeleteCompanionMessage
import messages.RetryableErrorMessage
import app.repository.TrackerRepository as SdkTrackingRepository
import usecase.CanDeleteCompanion
import usecase.DeleteCompanion

class CompanionDeletionViewModel(
    private val canDeleteCompanion: CanDeleteCompanion,
    private val deleteCompanion: DeleteCompanion,
    sdkTrackingRepository: SdkTrackingRepository,
) : ViewModel() {

    private val deletionUiState = MutableStateFlow<DeletionUiState>(DeletionUiState.Idle)
    val deletionUiStateFlow: StateFlow<DeletionUiState> = deletionUiState

    private val canDeleteState = MutableStateFlow(false)
    val canDeleteFlow: StateFlow<Boolean> = canDeleteState

    /**
     * Treated as ready until the repository emits, so a confirmDeletion call made before then is
     * judged against this default.
     */
    private val sdkState = MutableStateFlow<SdkState>(SdkState.SdkStateReady(null))

    init {
        viewModelScope.launch {
            sdkTrackingRepository
                .sdkState
                .collect(::onNewSdkState)
        }
    }

    private fun onNewSdkState(state: SdkState) {
        this.sdkState.tryEmit(state)
        canDeleteState.value = canDeleteCompanion(state)
    }

    /**
     * A retry goes back through the permission check and the confirmation step instead of calling
     * deleteCompanion directly.
     */
    fun retryDeletion(companionId: String) {
        confirmDeletion(companionId)
    }

    fun clearDeletionState() {
        deletionUiState.value = DeletionUiState.Idle
    }

    fun startDeletion(companionId: String) {
        deletionUiState.value = DeletionUiState.Deleting
        viewModelScope.launch {
            val result = deleteCompanion(companionId)
            if (result.isSuccess) {
                deletionUiState.value = DeletionUiState.Deleted
            } else {
                // The retry callback captures companionId, so pressing retry re-checks and
                // re-confirms that same companion.
                deletionUiState.value = DeletionUiState.Error(
                    RetryableErrorMessage(
                        RetryableErrorMessage.Retry { retryDeletion(companionId) }
                    )
                )
            }
        }
    }

    fun confirmDeletion(companionId: String) = viewModelScope.launch {
        val isPossibleToDeleteSup = canDeleteCompanion(sdkState.value)
        if (isPossibleToDeleteSup) {
            deletionUiState.emit(DeletionUiState.ConfirmDeletion(companionId))
        } else {
            deletionUiState.emit(
                DeletionUiState.Error(CannotDeleteCompanionMessage())
            )
        }
    }

    /**
     * Sets Idle exactly as clearDeletionState does.
     */
    fun clearDeletionResult() {
        deletionUiState.value = DeletionUiState.Idle
    }
}
