/*
 * Drives companion deletion for the UI through two StateFlows: the deletion state and a canDelete
 * flag. From construction it collects SDK states from the tracker repository. It keeps the latest
 * one and checks it with the inactive-state checker. requestConfirmation moves to ConfirmDeletion
 * or to an Error. deleteCompanion then goes through Deleting to Deleted, or to an Error whose
 * retry reopens confirmation.
 */
package companion

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.companion.CompanionSelectionSaver
import app.companion.InactiveStateChecker
import app.companion2.CompanionDeleteDisabledOption
import app.companion2.RetryDialogModel
import app.repository.TrackerRepository
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.SdkState
import companion.CompanionDeletionState.ConfirmDeletion
import companion.CompanionDeletionState.Deleted
import companion.CompanionDeletionState.Deleting
import companion.CompanionDeletionState.Idle
import kotlinx.coroutines.launch

class CompanionDeletionViewModel(
    private val canDeleteCompanion: InactiveStateChecker,
    private val deleteCompanion: CompanionSelectionSaver,
    sdkTrackingRepository: TrackerRepository,
) : ViewModel() {
    private val mutableState = MutableStateFlow<CompanionDeletionState>(Idle)
    val state: StateFlow<CompanionDeletionState> = mutableState

    private val mutableCanDelete = MutableStateFlow<Boolean>(false)
    val canDelete: StateFlow<Boolean> = mutableCanDelete

    /**
     * Until the repository's first emission this is SdkStateReady(null), so an early
     * requestConfirmation is checked against that value.
     */
    private val mutableSdkState = MutableStateFlow<SdkState>(SdkState.SdkStateReady(null))

    init {
        viewModelScope.launch {
            sdkTrackingRepository.observeTicket()
                .collect {
                    onNewSdkState(it)
                }
        }
    }

    private fun onNewSdkState(it: SdkState) {
        mutableSdkState.value = it
        // Both flows are updated on every emission, so canDelete tracks the latest SDK state.
        mutableCanDelete.value = canDeleteCompanion.isInactive(it)
    }

    fun dismissError() {
        mutableState.value = Idle
    }

    fun deleteCompanion(companionId: CompanionId) {
        mutableState.value = Deleting
        viewModelScope.launch {
            // Here deleteCompanion is the CompanionSelectionSaver property, not this method; it
            // gets the id's raw value, and isSuccess on the result picks the next state.
            val result = deleteCompanion.saveSelection(companionId.value)
            if (result.isSuccess) {
                mutableState.value = Deleted
            } else {
                mutableState.value = CompanionDeletionState.Error(
                    RetryDialogModel(
                        RetryDialogModel.RetryButtonAction {
                            // Retry goes back through requestConfirmation instead of deleting
                            // directly, so the SDK state is checked again and confirmation is
                            // asked anew.
                            retryConfirmation(companionId)
                        }
                    )
                )
            }
        }
    }

    /**
     * Returns the launched Job; an inactive SDK state leads to ConfirmDeletion, anything else to a
     * CompanionDeleteDisabledOption error.
     */
    fun requestConfirmation(companionId: CompanionId) = viewModelScope.launch  {
        if (canDeleteCompanion.isInactive(mutableSdkState.value)) {
            mutableState.emit(ConfirmDeletion(companionId))
        } else {
            mutableState.emit(CompanionDeletionState.Error(CompanionDeleteDisabledOption()))
        }
    }

    fun resetState() {
        mutableState.value = Idle
    }

    fun retryConfirmation(companionId: CompanionId) {
        requestConfirmation(companionId)
    }
}
