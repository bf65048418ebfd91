/*
 * Drives an email sign-in PIN check. The typed PIN lives in one state flow: it is Data while
 * typing and Loading during the request, then ends as a navigation state or as Error, which keeps
 * the same PIN. verifyEmailCode starts the chain in viewModelScope. loadUserDetails runs only
 * after the code request succeeds, and resolveOriginalCommunity runs only when the fetched user
 * has no original community id. A failure at either network step goes through publishError.
 */
package app.login.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.errors.AuthErrorMapper
import app.solneno.ReportMessageErrorDialog
import app.remote.RemoteDataSource
import app.repository.SessionRepository
import app.repository.UserRepository
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.common.sdk.domain.model.auth.OpenIdConnectException
import com.zalririx.login.ui.model.EmailPinVerificationUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the PIN verification screen for email registration
 */
class EmailPinVerificationViewModel(
    private val authenticationRepository: RemoteDataSource,
    private val oidcErrorMapper: AuthErrorMapper,
    private val userDetailsRepository: UserRepository,
    private val communitiesModuleRepository: SessionRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Supplies the token template and email used in verifyEmailCode; both come from the navigation
     * arguments held in the SavedStateHandle.
     */
    val args = EmailPinVerificationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val mutableUiState = MutableStateFlow<EmailPinVerificationUiState>(
        EmailPinVerificationUiState.Data(
            pinNumber = ""
        )
    )
    internal val uiState = mutableUiState.asStateFlow()

    /**
     * Re-applies the current PIN so the Continue button state is refreshed.
     */
    fun submitCurrentPin() {
        updatePin(mutableUiState.value.pinNumber)
    }

    /**
     * Every call replaces whatever state is current, including Error or Loading, with fresh Data.
     * The button is enabled only at exactly six characters: "12345" and "1234567" disable it, and
     * "123456" enables it.
     */
    fun updatePin(pin: String) {
        Timber.d("New PIN entered")
        mutableUiState.value = EmailPinVerificationUiState.Data(
            pinNumber = pin,
            isButtonEnabled = pin.length == 6,
        )
    }

    fun verifyEmailCode() {
        viewModelScope.launch {
            // The PIN is read once so that the request, the Loading state and any later Error
            // state all use the same value.
            val pinNumber = mutableUiState.value.pinNumber
            mutableUiState.emit(
                EmailPinVerificationUiState.Loading(
                    pinNumber = pinNumber
                )
            )
            val authenticationProcess =
                AuthenticationTokenTemplate(args.tokenTemplate)
            // The result is handled with onSuccess/onFailure, so a failed request reaches
            // publishError rather than escaping the coroutine.
            authenticationRepository.requestData(
                authenticationProcess.value,
                args.email,
                pinNumber
            ).onSuccess {
                loadUserDetails()
            }.onFailure {
                Timber.e(it, "Email code verification error")
                publishError(pinNumber, it)
            }
        }
    }

    private suspend fun resolveOriginalCommunity() {
        // When load() returns true the flow goes to registration, and when it returns false it
        // goes to NavigateToJalteTo instead.
        if (communitiesModuleRepository.load()) {
            Timber.d("Original community saved")
            mutableUiState.emit(
                EmailPinVerificationUiState.NavigateToRegistration()
            )
        } else {
            Timber.w("setOriginalCommunity unresolved")
            mutableUiState.emit(
                EmailPinVerificationUiState.NavigateToJalteTo()
            )
        }
    }

    private suspend fun loadUserDetails() {
        userDetailsRepository.fetchUser().onSuccess {
            // A user who already has an original community id skips the community lookup and goes
            // straight to registration.
            if (it.originalCommunityId == null)
                resolveOriginalCommunity()
            else
                mutableUiState.emit(
                    EmailPinVerificationUiState.NavigateToRegistration()
                )
        }.onFailure {
            Timber.e(it, "Unable to get user details")
            // The PIN comes from whatever state is current at failure time; after verifyEmailCode
            // this is the Loading state holding the submitted PIN, unless updatePin ran in
            // between.
            publishError(mutableUiState.value.pinNumber, it)
        }
    }

    private fun publishError(pinNumber: String, error: Throwable) {
        // OpenIdConnectException is mapped through its type; every other throwable gets the
        // generic report dialog.
        val errorMessage = if (error is OpenIdConnectException) {
            oidcErrorMapper.mapError(error.type)
        } else {
            ReportMessageErrorDialog()
        }
        // The action label is null when the chosen message has no action.
        mutableUiState.value = EmailPinVerificationUiState.Error(
            pinNumber = pinNumber,
            errorMessage = errorMessage.messageRes,
            actionLabel = errorMessage.action?.labelRes,
            throwable = error,

            )
    }

    companion object
}
