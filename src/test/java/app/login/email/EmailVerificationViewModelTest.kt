/*
 * Builds EmailVerificationViewModel with a remote source whose status request fails with a chosen
 * NetworkErrorType, then types an address, presses continue and reads the resulting UI state. The
 * main dispatcher is replaced by an unconfined test dispatcher so the view model's coroutine
 * finishes before uiState is read.
 */
package app.login.email

import app.loginkit.LoginBuildConfigProvider
import app.remote.RemoteDataSource
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.login.R
import com.zalririx.login.ui.model.EmailVerificationUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the e-mail step answers the backend's refusals of a code request. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailVerificationViewModelTest {

    /**
     * requestStatus fails with the given error type on every call, and requestData succeeds with
     * Unit.
     */
    private class Refusing(private val type: NetworkErrorType) : RemoteDataSource {
        override suspend fun requestData(tokenTemplate: String, emailAddress: String, verificationCode: String) =
            Result.success(Unit)

        override suspend fun requestStatus(email: String, isEmailForwardingEnabled: Boolean) =
            Result.failure<AuthenticationTokenTemplate>(NetworkException(type))
    }

    /**
     * Supplies the build flag that these tests use as the limited seats switch.
     */
    private fun flag(enabled: Boolean) = object : LoginBuildConfigProvider {
        override fun isEnabled() = enabled
    }

    /**
     * An unconfined dispatcher runs launched work at once, so uiState already holds the outcome
     * when onContinueClicked returns.
     */
    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores the main dispatcher so later tests do not inherit this one.
     */
    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    /**
     * Each call builds a new view model, so the states of separate cases never mix.
     */
    private fun stateAfterContinue(type: NetworkErrorType, limitedSeats: Boolean): EmailVerificationUiState =
        EmailVerificationViewModel(Refusing(type), flag(limitedSeats)).run {
            onEmailChanged("anna@example.com")
            onContinueClicked()
            uiState.value
        }

    @Test
    fun aRejectedProviderShowsTheInvalidEmailMessageAndKeepsTheAddress() {
        val state = stateAfterContinue(NetworkErrorType.EmailProviderRejected, limitedSeats = false)
        state as EmailVerificationUiState.Error
        assertEquals(R.string.InvalidAuthenticationEmail, state.errorMessage)
        // The refused address stays in the error state.
        assertEquals("anna@example.com", state.userEmail)
    }

    @Test
    fun theSignUpLimitExplainsItOnlyWhereTheLimitedSeatsFlowIsOn() {
        assertTrue(
            stateAfterContinue(NetworkErrorType.SolraLinSignUpLimitReached, limitedSeats = true)
                is EmailVerificationUiState.NavigateToSolraLinSignUpExplanation
        )
        // With the flag off, the same refusal falls back to the generic connectivity message.
        val off = stateAfterContinue(NetworkErrorType.SolraLinSignUpLimitReached, limitedSeats = false)
        assertEquals(R.string.ConnectivityError, (off as EmailVerificationUiState.Error).errorMessage)
    }
}
