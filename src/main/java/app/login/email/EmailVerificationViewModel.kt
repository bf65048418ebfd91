/*
 * Holds the email step's state as a single StateFlow that the screen renders. Typing emits Data
 * states with the validity flags. Continue emits Loading and then asks the remote source for a
 * status. On success it emits a navigation state; on failure the error is mapped to an Error state
 * or to the sign-up explanation. Every state carries userEmail, so errors and resets can keep the
 * address the user entered.
 */
package app.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loginkit.LoginBuildConfigProvider
import timber.log.Timber
import app.remote.RemoteDataSource
import app.ui.ext.isValidEmail
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.login.R
import com.zalririx.login.ui.model.EmailVerificationUiState
import com.zalririx.login.ui.model.EmailVerificationUiState.NavigateToSolraLinSignUpExplanation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EmailVerificationViewModel(
    private val authenticationRepository: RemoteDataSource,
    private val loginBuildConfigProvider: LoginBuildConfigProvider
) : ViewModel() {

    /**
     * Starts as Data with an empty email, and each later state replaces it wholesale.
     */
    private val mutableUiState: MutableStateFlow<EmailVerificationUiState> =
        MutableStateFlow(EmailVerificationUiState.Data(""))
    val uiState = mutableUiState.asStateFlow()

    /**
     * Reads the current state inside update so the Error state keeps whatever email was shown
     * before the failure.
     */
    private fun setErrorState(error: Throwable, messageRes: Int) {
        mutableUiState.update { state ->
            EmailVerificationUiState.Error(
                userEmail = state.userEmail,
                throwable = error,
                errorMessage = messageRes
            )
        }
    }

    private fun handleError(error: Throwable) {
        when (error) {
            is NetworkException -> handleNetworkError(error)
            else -> showConnectivityError(error)
        }
    }

    /**
     * EmailProviderRejected maps to the invalid email message. The sign-up limit navigates only
     * when the build config flag is enabled. Every other case falls back to the connectivity
     * message.
     */
    private fun handleNetworkError(error: NetworkException) {
        when (error.errorType) {
            NetworkErrorType.EmailProviderRejected -> setErrorState(error, R.string.InvalidAuthenticationEmail)
            NetworkErrorType.SolraLinSignUpLimitReached -> {
                if (loginBuildConfigProvider.isEnabled()) {
                    // The screen answers this state by calling setEmailState, which brings the
                    // state back to Data.
                    mutableUiState.tryEmit(NavigateToSolraLinSignUpExplanation())
                } else {
                    showConnectivityError(error)
                }
            }

            else -> showConnectivityError(error)
        }
    }

    private fun showConnectivityError(error: Throwable) {
        setErrorState(error, R.string.ConnectivityError)
    }

    /**
     * tryEmit on a MutableStateFlow never suspends and always returns true. An empty email gets no
     * hint. Text that fails isValidEmail shows the hint and disables Continue.
     */
    fun onEmailChanged(email: String): Boolean {
        val isEmailValid = email.isValidEmail()
        return mutableUiState.tryEmit(
            EmailVerificationUiState.Data(
                userEmail = email,
                isContinueEnabled = isEmailValid,
                showInvalidEmailErrorHint = email.isNotEmpty() && !isEmailValid
            )
        )
    }

    /**
     * Rebuilds a Data state from the email kept in the current state, which leaves the Error state
     * and recomputes both flags.
     */
    fun onErrorDismissed() = onEmailChanged(mutableUiState.value.userEmail)


    /**
     * Requests authentication for [email] and moves on to the PIN code step on success.
     */
    private suspend fun authenticateEmailAddress(email: String) {
        // Emitted before the request so the form shows loading and is read-only while the request
        // is pending.
        mutableUiState.emit(EmailVerificationUiState.Loading(email))
        authenticationRepository.requestStatus(email, isEmailForwardingEnabled = true)
            .onSuccess { status ->
                mutableUiState.emit(
                    EmailVerificationUiState.NavigateToPinCode(
                        userEmail = email,
                        tokenTemplate = status
                    )
                )
            }
            .onFailure { error ->
                Timber.e(error, "Email authentication failure")
                handleError(error)
            }
    }

    fun onContinueClicked() {
        // Takes the email from the state at click time. The coroutine is cancelled if the view
        // model is cleared.
        viewModelScope.launch { authenticateEmailAddress(mutableUiState.value.userEmail) }
    }

    fun setEmailState(userEmail: String) {
        // Does not set showInvalidEmailErrorHint, so the state keeps that field's default.
        mutableUiState.tryEmit(
            EmailVerificationUiState.Data(
                userEmail = userEmail,
                isContinueEnabled = userEmail.isValidEmail()
            )
        )
    }

    fun restoreEmail(userEmail: String) {
        mutableUiState.tryEmit(
            EmailVerificationUiState.Data(
                userEmail = userEmail,
                isContinueEnabled = userEmail.isValidEmail()
            )
        )
    }
}
