/*
 * Holds the card-entry screen state in a StateFlow and submits the entered card id through the
 * repository. Each keystroke replaces the whole state, and submit is enabled only at 16
 * characters. A submission sets loading, then either marks the card added or maps the failure to a
 * string resource. clearSubmitted and clearError reset the flags that a result sets.
 */
package loyalty.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.loyaltydiscount.R
import com.zalririx.loyaltydiscount.ui.model.LoyaltyDiscountUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import loyaltydiscount.domain.RejsekortCardRepository

internal class LoyaltyDiscountViewModel(private val loyaltyDiscountRepository: RejsekortCardRepository) :
    ViewModel() {

    private val uiState = MutableStateFlow(LoyaltyDiscountUiState())
    val state = uiState.asStateFlow()

    /**
     * Only the three listed NetworkException types get specific messages. Other network errors and
     * every non-network throwable fall back to the generic connectivity error.
     */
    private fun errorMessageFor(e: Throwable): Int {
        return if (e is NetworkException) {
            when (e.errorType) {
                NetworkErrorType.UserAlreadyReclaimedARejsekortCard -> R.string.LoyaltyDiscountUserAlreadyReclaimedACard
                NetworkErrorType.InputValidationFailed -> R.string.LoyaltyDiscountInvalidCardIdError
                NetworkErrorType.RejsekortCardAlreadyReclaimed -> R.string.LoyaltyDiscountCardAlreadyReclaimed
                else -> R.string.GenericConnectivityError
            }
        } else {
            R.string.GenericConnectivityError
        }
    }

    private suspend fun sendCardId(cardId: String) {
        // Loading is raised before the suspend call and lowered on both the success and failure
        // branches.
        uiState.update { it.copy(isLoading = true) }
        loyaltyDiscountRepository.sendRejsekortCardId(cardId)
            .onSuccess {
                uiState.update { it.copy(isLoading = false, rejsekortCardAdded = true) }
            }.onFailure { e ->
                Timber.e(e, "Cannot send Rejsekort card ID")
                uiState.update { it.copy(isLoading = false, errorMessage = errorMessageFor(e)) }
            }
    }

    fun onCardIdChanged(cardId: String) {
        Timber.d("New card Id: $cardId")

        // Building a fresh state, rather than copying, resets the loading, error and added fields
        // to the defaults of LoyaltyDiscountUiState. For example, 15 characters leaves submit
        // disabled and 16 enables it.
        uiState.value = LoyaltyDiscountUiState(
            rejsekortCardId = cardId, isSubmitButtonEnabled = cardId.length == validCardIdLength
        )
    }

    fun submitCardId() {
        viewModelScope.launch {
            // The id is read from the current state when the coroutine runs, not passed in by the
            // caller.
            sendCardId(uiState.value.rejsekortCardId)
        }
    }

    fun clearSubmitted() {
        uiState.update { it.copy(rejsekortCardAdded = false) }
    }

    fun clearError() {
        uiState.update { it.copy(errorMessage = null) }
    }

    companion object {
        private const val validCardIdLength = 16
    }
}
