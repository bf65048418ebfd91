/*
 * Holds the state of a PIN entry screen and sends a PIN to a remote service for checking, either
 * when the user submits it or when an SMS code arrives. Every change goes through mutableUiState,
 * which is exposed read-only as uiState. Typed input becomes Data with a validity flag, and a
 * check sets Loading, then either a success state chosen by a navigation argument or Error.
 * getSmsPinFlow chains three wrapper flows: drop empty SMS codes, pull out a PIN, then start a
 * check for each PIN. None of them run until the returned flow is collected.
 */
package dalterio

import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.solneno.ReportMessageErrorDialog
import app.remote.RemoteQueryService
import app.repository.UserRepository
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.ui.model.DalteRioPinVerificationUiState
import com.zalririx.login.ui.model.DalteRioPinVerificationUiState.Data
import com.zalririx.login.ui.model.DalteRioPinVerificationUiState.Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sms.retriever.SmsCodeRetriever

internal class PinVerificationViewModel(
    private val phoneNumberVerificationRepository: RemoteQueryService,
    private val smsRetriever: SmsCodeRetriever,
    private val userDetailsRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Navigation arguments read from saved state: tokenTemplate is sent with every check, and
     * phoneNumberUpdateOnly picks the success state.
     */
    val phoneChangeArgs = PinVerificationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val mutableUiState = MutableStateFlow<DalteRioPinVerificationUiState>(Data(pin = ""))
    val uiState: StateFlow<DalteRioPinVerificationUiState> = mutableUiState.asStateFlow()

    fun setPin(pin: String) {
        // Each edit replaces the whole state with Data, so any Error or Loading state is dropped
        // once the PIN changes; "12345" is marked invalid and "123456" valid.
        mutableUiState.value = Data(pin, isValidPin(pin))
    }

    fun refreshPin() {
        // Rebuilds Data from the pin held by the current state, which clears an Error while
        // keeping the entered digits.
        setPin(mutableUiState.value.pin)
    }

    fun submitPin() {
        // Sends the current pin as it stands; the validity flag is not consulted here.
        verifyPin(mutableUiState.value.pin)
    }

    private fun verifyPin(pin: String) {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            // Loading carries the pin so the screen can keep showing the digits during the
            // request.
            mutableUiState.emit(Loading(pin))

            phoneNumberVerificationRepository
                .fetchItem(AuthenticationTokenTemplate(phoneChangeArgs.tokenTemplate), pin)
                .onSuccess {
                    // Cached user details are cleared before the success state is emitted.
                    userDetailsRepository.clear()
                    mutableUiState.emit(
                        if(isPhoneChange()) {
                            DalteRioPinVerificationUiState.PinVerificationPhoneChangeSuccess()
                        } else {
                            DalteRioPinVerificationUiState.PinVerificationSuccess()
                        }
                    )

                }
                .onFailure {
                    Timber.e(it, "Notification phone number PIN verification error")
                    showError(pin, it)
                }
        }
    }

    private fun showError(pin: String, throwable: Throwable) {
        // The dialog supplies the message and optional action texts; a dialog without an action
        // gives a null actionLabel.
        val errorDialog = ReportMessageErrorDialog()
        mutableUiState.value = DalteRioPinVerificationUiState.Error(
            pin = pin,
            actionLabel = errorDialog.action?.labelRes,
            errorMessage = errorDialog.messageRes,
            throwable = throwable
        )
    }

    private fun isPhoneChange() = phoneChangeArgs.phoneNumberUpdateOnly

    private fun isValidPin(pin: String): Boolean = pin.length == 6

    // Takes the first standalone number in the SMS text that is a valid PIN as the PIN and shows it
    private fun extractPinFromText(text: String): String? {
        val regex = Regex("\\b\\d{1,10}\\b")
        val matchResult = regex.findAll(text).firstOrNull { isValidPin(it.value) }
        // A text with no standalone number that is a valid PIN clears the shown PIN to empty and
        // returns null, so no verification starts. The match is the first run of 1 to 10 digits
        // with word boundaries on both sides that is a valid PIN: "Your code 123456" gives
        // "123456", while a run of 11 digits matches nothing.
        return matchResult?.value.also { setPin(it.orEmpty()) }
    }

    // Each non-empty SMS code that contains a PIN triggers a verification
    fun getSmsPinFlow(): Flow<Unit> {
        // Each collection of the returned flow collects the SMS code flow again.
        val nonEmptySmsCodeFlow = NonEmptyFlow(smsRetriever.getSmsCodeFlow())
        val extractedPinFlow = ExtractedPinFlow(nonEmptySmsCodeFlow, ::extractPinFromText)
        // verifyPin only launches a coroutine, so Unit is emitted before the check finishes.
        val verifyTriggerFlow = VerifyTriggerFlow(extractedPinFlow, ::verifyPin)

        return verifyTriggerFlow
    }

    private class ExtractedPinFlow(
        private val upstream: Flow<String>,
        private val pinExtractor: (String) -> String?
    ): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { code ->
                pinExtractor(code)?.let { pin ->
                    collector.emit(pin)
                }
            }
        }
    }

    private class VerifyTriggerFlow(
        private val upstream: Flow<String>,
        private val verifyPin: (String) -> Unit
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect { pin ->
                verifyPin(pin)
                collector.emit(Unit)
            }
        }
    }

    private class NonEmptyFlow(
        private val upstream: Flow<String>
    ): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { text ->
                if(text.isNotEmpty()) {
                    collector.emit(text)
                }
            }
        }
    }

    companion object
}
