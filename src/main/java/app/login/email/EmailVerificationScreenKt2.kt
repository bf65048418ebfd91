/*
 * Shows the email entry step of login and reacts to each state the view model publishes. Every
 * recomposition reads the latest state. Navigation states call the host's callback and then hand
 * the email back to the view model, which puts a plain Data state back in place. All other states
 * draw the input form, and an Error state also shows a snackbar over the form. User actions flow
 * back to the view model, which emits the next state.
 */
package app.login.email

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber
import app.snackbar.ErrorSnackBar
import app.theme2.spacing
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.ui.model.EmailVerificationUiState
import com.zalririx.login.ui.model.EmailVerificationUiState.NavigateToSolraLinSignUpExplanation
import com.zalririx.login.ui.model.EmailVerificationUiState.NavigateToPinCode

@Composable
fun EmailVerificationScreen(
    onGtcLinkClicked: () -> Unit,
    onPpLinkClicked: () -> Unit,
    onNavigateToPinCode: (String, AuthenticationTokenTemplate) -> Unit,
    onNavigateToSolraLinSignUpExplanation: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EmailVerificationViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so states are only received while the screen is at least
    // started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(hostState = it)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .padding(
                    start = MaterialTheme.spacing.medium,
                    end = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.medium
                )
        ) {
            // Runs on every recomposition of this content, so the same state can be logged more
            // than once.
            Timber.i("Email verification uiState: $uiState")
            val state = uiState
            when (state) {
                is NavigateToPinCode -> {
                    // Navigation runs straight from composition, so the state must be replaced
                    // right after it. While NavigateToPinCode stays current, every recomposition
                    // of this branch would call the callback again.
                    onNavigateToPinCode(
                        state.userEmail,
                        state.tokenTemplate
                    )
                    // Swaps the navigation state for a Data state that keeps the email, which ends
                    // the repeat navigation.
                    viewModel.restoreEmail(state.userEmail)
                }

                is NavigateToSolraLinSignUpExplanation -> {
                    onNavigateToSolraLinSignUpExplanation()
                    // Resets to a Data state with this email for the same reason as restoreEmail
                    // above.
                    viewModel.setEmailState(state.userEmail)
                }

                else -> {
                    // The hint flag lives only while this branch is in composition. It starts as
                    // false again after a navigation branch has been shown.
                    val showInvalidHintState = remember { mutableStateOf(false) }
                    // Restarts whenever the state object changes. Data and Error copy their hint
                    // flag. Any other state, such as Loading, keeps the previous value, so a hint
                    // shown before Continue stays visible during the request.
                    LaunchedEffect(state) {
                        when (state) {
                            is EmailVerificationUiState.Data -> {
                                showInvalidHintState.value = state.showInvalidEmailErrorHint
                            }

                            is EmailVerificationUiState.Error -> {
                                showInvalidHintState.value = state.showInvalidEmailErrorHint
                            }

                            else -> {}
                        }
                    }
                    // The hint flag is set inside the effect, so on the first frame after a state
                    // change the form still shows the old flag value.
                    EmailVerificationDataScreen(
                        onEmailChanged = {
                            viewModel.onEmailChanged(it)
                        },
                        onContinueButtonPressed = { viewModel.onContinueClicked() },
                        onGtcLinkClicked = onGtcLinkClicked,
                        onPpLinkClicked = onPpLinkClicked,
                        isLoading = state.isLoading,
                        isReadOnly = state.isLoading,
                        isEmailInvalid = showInvalidHintState.value,
                        modifier = modifier
                    )
                }
            }
            // Sits outside the when block, so the snackbar draws over the form that the else
            // branch renders for Error. Dismissing it makes the view model emit Data, and the
            // snackbar then leaves composition.
            if (state is EmailVerificationUiState.Error) {
                ErrorSnackBar(
                    errorMessage = stringResource(state.errorMessage),
                    actionLabel = state.actionLabel?.let { stringResource(it) },
                    scaffoldState = scaffoldState,
                    onDismissed = { viewModel.onErrorDismissed() }
                )
            }
        }
    }
}
