/*
 * Drives the account-deletion screen through the private uiState flow. It starts on a StartPage
 * holding the confirmation word and re-checks typed text against that word while that page is
 * shown. On deletion it moves to Loading, then to Success or Error. A successful deletion is
 * followed by logout, and both typed errors and thrown exceptions end in Error.
 */
package com.zalririx.deleteaccount.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.deleteaccount.R
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState.Error
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState.Loading
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState.StartPage
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import accountdeletion.DeleteAccountError
import accountdeletion.DeleteAccountResult
import accountdeletion.DeleteAccountUseCase
import session.LogoutUseCase

class DeleteAccountViewModel(
    private val deleteAccount: DeleteAccountUseCase,
    private val logout: LogoutUseCase,
    resources: Resources
) : ViewModel() {

    /**
     * Read once at construction, and both the initial StartPage and the validation use this same
     * string.
     */
    private val confirmationWord = resources.getString(R.string.SettingsAccountDeletionWordToConfirm)

    private val uiState = MutableStateFlow<DeleteAccountUiState>(StartPage(confirmationWord))
    /**
     * Shared in viewModelScope, with an initial value that matches the StartPage uiState starts
     * with.
     */
    val state: StateFlow<DeleteAccountUiState> = uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = StartPage(confirmationWord)
    )

    /**
     * The when has no else branch, so each DeleteAccountError case needs its own string resource
     * here.
     */
    private fun toErrorMessageRes(errorType: DeleteAccountError): Int {
        return when (errorType) {
            DeleteAccountError.ERROR_DRAFT_INVOICE -> R.string.SettingsAccountDeletionFailedDescriptionDraft
            DeleteAccountError.ERROR_UNSETTLED_INVOICE -> R.string.SettingsAccountDeletionFailedDescriptionUnsettled
            DeleteAccountError.ERROR_RECENT_JOURNEY -> R.string.SettingsAccountDeletionFailedDescriptionJourney
            DeleteAccountError.ERROR_FRAUDSTER -> R.string.SettingsAccountDeletionFailedDescriptionFraudster
            DeleteAccountError.ERROR_UNKNOWN -> R.string.SettingsAccountDeletionFailedDescriptionUnexpected
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Loading replaces the StartPage, so from here on validateConfirmationWord no longer
            // changes the state.
            uiState.emit(Loading)
            deleteAccount.invoke()
                .onSuccess { result ->
                    ox.a_2.a.o("Delete account result: $result")
                    when (result) {
                        is DeleteAccountResult.Failure -> {
                            val errorMessageRes = toErrorMessageRes(result.error)
                            uiState.emit(Error(errorMessageRes))
                        }
                        DeleteAccountResult.Success -> {
                            // Success is emitted before logout runs.
                            uiState.emit(Success)
                            logout.invoke()
                        }
                    }
                }
                .onFailure {
                    ox.a_2.a.r(it, "Delete account failure")
                    // A thrown failure carries no error type, so Error is built with its default
                    // arguments.
                    uiState.emit(Error())
                }
        }
    }


    fun validateConfirmationWord(confirmationString: String) {
        // The match is exact and case-sensitive: if the word were "DELETE", typing "delete" gives
        // false.
        val isConfirmationWordValid = confirmationString == confirmationWord
        // Only a StartPage is updated, and Loading, Success and Error are kept as they are.
        uiState.updateAndGet { currentState ->
            if (currentState is StartPage) {
                ox.a_2.a.o("Updating state with isConfirmationWordValid: $isConfirmationWordValid")
                currentState.copy(isConfirmationWordValid = isConfirmationWordValid)
            } else {
                currentState
            }
        }
    }
}
