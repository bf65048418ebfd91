/*
 * Drives an account deletion screen. It builds a confirmation start page from string resources and
 * checks the text the user types against a confirmation word. On request it runs a validator in
 * viewModelScope, moving the exposed state through loading to a success or error page. Every text
 * choice goes through isDeactivating(), which picks between deletion and deactivation resources,
 * and the same flag picks which validator performAccountAction calls by default. All methods write
 * the single MutableStateFlow, and uiState is its read-only view.
 */
package deleteaccount

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.SessionDataResetter
import com.zalririx.common.R.string
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState.StartPage
import com.zalririx.deleteaccount.ui.model.ErrorPageUiModel
import com.zalririx.deleteaccount.ui.model.StartPageUiModel
import com.zalririx.deleteaccount.ui.model.SuccessPageUiModel
import java.text.Collator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import calsara.domain.LegacyCalsaRaValidator
import calsara.domain.LegacyValidationResult
import calsara.domain.CalsaRaValidator
import calsara.domain.ValidationError
import calsara.domain.ValidationError.ERROR_DRAFT_INVOICE
import calsara.domain.ValidationError.ERROR_FRAUDSTER
import calsara.domain.ValidationError.ERROR_RECENT_JOURNEY
import calsara.domain.ValidationError.ERROR_UNKNOWN
import calsara.domain.ValidationError.ERROR_UNSETTLED_INVOICE
import calsara.domain.ValidationResult

internal class DeleteAccountViewModel(
    private val deleteAccount: LegacyCalsaRaValidator,
    private val deactivateAccount: CalsaRaValidator,
    private val logout: SessionDataResetter,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Resolved once at construction. isConfirmationMatching compares typed text against it, and
     * the start page description embeds it as a format argument.
     */
    private val confirmationWord: String = when (isDeactivating()) {
        true -> resources.getString(string.SettingsAccountDeactivationWordToConfirm)
        false -> resources.getString(string.SettingsAccountDeletionWordToConfirm)
    }
    private val pageTitle = when (isDeactivating()) {
        true -> resources.getString(string.SettingsAccountDeactivationPageTitle)
        false -> resources.getString(string.SettingsAccountDeletionPageTitle)
    }

    /**
     * Must stay below confirmationWord and pageTitle. Kotlin runs property initializers in
     * declaration order, and buildStartPageState reads both, so moving this line up would read
     * them before they are assigned.
     */
    private val mutableUiState = MutableStateFlow<DeleteAccountUiState>(buildStartPageState())
    val uiState: StateFlow<DeleteAccountUiState> = mutableUiState

    /**
     * Launches in viewModelScope, so the work is cancelled when the ViewModel is cleared. Repeated
     * calls launch independent coroutines, each emitting its own loading and result states. With
     * the default argument, isDeactivating() returning false sends the call to deleteAccount().
     */
    fun performAccountAction(deactivate: Boolean = isDeactivating()) {
        viewModelScope.launch {
            when (deactivate) {
                true -> deactivateAccount()
                false -> deleteAccount()
            }
        }
    }

    /**
     * Emits loading first, then maps the validator outcome. A Success result shows the success
     * page and then resets session data. A Failure shows the error page for its error type. A
     * failure in the outer result is logged and shown as ERROR_UNKNOWN.
     */
    private suspend fun deactivateAccount() {
        emitLoadingState()
        deactivateAccount.validate()
            .onSuccess {
                Timber.i("Deactivate account result: $it")
                when (it) {
                    ValidationResult.Success -> {
                        emitSuccessState()
                        logout.resetAll()
                    }
                    is ValidationResult.Failure -> emitErrorState(it.errorType)
                }
            }
            .onFailure {
                Timber.e(it, "Deactivate account failure")
                emitErrorState(ERROR_UNKNOWN)
            }
    }

    /**
     * Same flow as deactivateAccount, but with the legacy validator and its LegacyValidationResult
     * types. Its error types are the shared ValidationError values, so the same toReason mapping
     * applies.
     */
    private suspend fun deleteAccount() {
        emitLoadingState()
        deleteAccount.validate()
            .onSuccess {
                Timber.i("Delete account result: $it")
                when (it) {
                    LegacyValidationResult.Success -> {
                        emitSuccessState()
                        logout.resetAll()
                    }
                    is LegacyValidationResult.Failure -> emitErrorState(it.errorType)
                }
            }
            .onFailure {
                Timber.e(it, "Delete account failure")
                emitErrorState(ERROR_UNKNOWN)
            }
    }

    /**
     * The title and button label come from the mode. The message comes from toReason, which turns
     * the error type into a string resource id before getString resolves it.
     */
    private suspend fun emitErrorState(errorType: ValidationError) {
        val uiModel = when (isDeactivating()) {
            true -> ErrorPageUiModel(
                title = resources.getString(string.SettingsAccountDeactivationFailedTitle),
                errorMessage = resources.getString(errorType.toReason()),
                actionButtonLabel = resources.getString(string.SettingsAccountDeactivationFailedButtonLabel),
            )
            else -> ErrorPageUiModel(
                title = resources.getString(string.SettingsAccountDeletionFailedTitle),
                errorMessage = resources.getString(errorType.toReason()),
                actionButtonLabel = resources.getString(string.SettingsAccountDeletionFailedButtonLabel),
            )
        }
        mutableUiState.emit(DeleteAccountUiState.ErrorPage(topBarTitle = pageTitle, uiModel))
    }

    private suspend fun emitLoadingState() {
        val overlayText = when (isDeactivating()) {
            true -> resources.getString(string.SettingsAccountDeactivationProcessingText)
            false -> resources.getString(string.SettingsAccountDeletionProcessingText)
        }
        mutableUiState.emit(DeleteAccountUiState.Loading(topBarTitle = pageTitle, description = overlayText))
    }

    private suspend fun emitSuccessState() {
        val uiModel = when (isDeactivating()) {
            true -> SuccessPageUiModel(
                title = resources.getString(string.SettingsAccountDeactivationSuccessTitle),
                successMessage = resources.getString(string.SettingsAccountDeactivationSuccessDescription),
                actionButtonLabel = resources.getString(string.SettingsAccountDeletionSuccessButtonLabel),
            )
            else -> SuccessPageUiModel(
                title = resources.getString(string.SettingsAccountDeletionSuccessTitle),
                successMessage = resources.getString(string.SettingsAccountDeletionSuccessDescription),
                actionButtonLabel = resources.getString(string.SettingsAccountDeletionSuccessButtonLabel),
            )
        }
        // Both callers emit this before calling logout.resetAll(), so the success page is already
        // in uiState when the session data is cleared.
        mutableUiState.emit(DeleteAccountUiState.Success(topBarTitle = pageTitle, uiModel))
    }

    /**
     * Called only from the mutableUiState initializer, so it runs during construction. The
     * description resource takes confirmationWord as its format argument, so the page shows the
     * word the user must type.
     */
    private fun buildStartPageState(): StartPage {
        val uiModel = when (isDeactivating()) {
            true -> StartPageUiModel(
                title = resources.getString(string.SettingsAccountDeactivationConfirmTitle),
                description = resources.getString(
                    string.SettingsAccountDeactivationConfirmDescription,
                    confirmationWord,
                ),
                confirmationInputHint = resources.getString(string.SettingsAccountDeactivationConfirmPlaceholder),
                actionButtonLabel = resources.getString(string.SettingsAccountDeactivationButtonLabel),
            )
            else -> StartPageUiModel(
                title = resources.getString(string.SettingsAccountDeletionConfirmTitle),
                description = resources.getString(string.SettingsAccountDeletionConfirmDescription, confirmationWord),
                confirmationInputHint = resources.getString(string.SettingsAccountDeletionConfirmPlaceholder),
                actionButtonLabel = resources.getString(string.SettingsAccountDeletionButtonLabel),
            )
        }
        return StartPage(topBarTitle = pageTitle, uiModel)
    }

    /**
     * Builds a new Collator for the default locale on every call. PRIMARY strength ignores
     * differences of case and accents, and trim drops leading and trailing whitespace. For a
     * confirmation word such as abc, the input "  ABC " matches while "ab c" does not.
     */
    private fun isConfirmationMatching(confirmationText: String): Boolean {
        val collator = Collator.getInstance().apply {
            strength = Collator.PRIMARY
        }
        val isDeletionConfirmed = collator.equals(
            confirmationText.trim(),
            confirmationWord,
        )
        return isDeletionConfirmed
    }

    // Deactivation is switched off, so the deletion texts and flow are always used.
    private fun isDeactivating() = false

    /**
     * Maps each ValidationError to a failure description resource id for the current mode. The
     * inner when expressions have no else, so they compile only while these five cases cover
     * ValidationError; a new value needs a branch in both.
     */
    private fun ValidationError.toReason() = when (isDeactivating()) {
        true -> when (this) {
            ERROR_DRAFT_INVOICE -> string.SettingsAccountDeactivationFailedDescriptionDraft
            ERROR_UNSETTLED_INVOICE -> string.SettingsAccountDeactivationFailedDescriptionUnsettled
            ERROR_RECENT_JOURNEY -> string.SettingsAccountDeactivationFailedDescriptionJourney
            ERROR_FRAUDSTER -> string.SettingsAccountDeactivationFailedDescriptionFraudster
            ERROR_UNKNOWN -> string.SettingsAccountDeactivationFailedDescriptionUnexpected
        }
        else -> when (this) {
            ERROR_DRAFT_INVOICE -> string.SettingsAccountDeletionFailedDescriptionDraft
            ERROR_UNSETTLED_INVOICE -> string.SettingsAccountDeletionFailedDescriptionUnsettled
            ERROR_RECENT_JOURNEY -> string.SettingsAccountDeletionFailedDescriptionJourney
            ERROR_FRAUDSTER -> string.SettingsAccountDeletionFailedDescriptionFraudster
            ERROR_UNKNOWN -> string.SettingsAccountDeletionFailedDescriptionUnexpected
        }
    }

    /**
     * Called on each edit of the confirmation input. The match is computed before update, so it is
     * not recomputed if update retries its lambda. Only a StartPage is changed. During Loading,
     * Success or ErrorPage the state is returned as is, so late typing cannot overwrite a result
     * page.
     */
    fun onConfirmationChanged(confirmationString: String) {
        val isConfirmationMatching = isConfirmationMatching(confirmationString)
        mutableUiState.update { state ->
            when (state) {
                is StartPage -> {
                    Timber.i("Updating state with isConfirmationWordValid: $isConfirmationMatching")
                    state.copy(
                        isConfirmationWordValid = isConfirmationMatching,
                    )
                }
                else -> state
            }
        }
    }
}
