/*
 * Connects the email PIN verification ViewModel to the UI by collecting its uiState in a
 * lifecycle-aware way and choosing what to show from it. The two navigation states trigger a
 * one-shot callback instead of drawing the form. That callback is guarded by a saveable flag, so
 * it runs once per state. Every other state renders EmailPinVerificationDataScreen, wired to the
 * ViewModel's updatePin and verifyEmailCode. An Error state also shows a snackbar over the form,
 * and the snackbar's dismissal is wired to the ViewModel's submitCurrentPin.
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.snackbar.ErrorSnackBar
import app.theme2.spacing
import timber.log.Timber
import com.zalririx.login.ui.model.EmailPinVerificationUiState

@Composable
fun EmailPinVerificationScreen(
    onNavigateToRegistration: () -> Unit,
    onNavigateToJalteTo: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EmailPinVerificationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates are read only while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Shared by the Scaffold and the error snackbar, so the snackbar appears in this scaffold's
    // host.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(hostState = it) },
    ) { innerPadding ->
        val spacing = MaterialTheme.spacing
        Box(
            modifier = modifier
                .padding(innerPadding)
                .padding(start = spacing.medium, top = spacing.extraSmall, end = spacing.medium, bottom = spacing.medium),
        ) {
            Timber.d("Email PIN verification uiState: $uiState")

            // Remembers across back navigation whether the current navigation state was acted on.
            var navigationHandled by rememberSaveable(uiState) { mutableStateOf(false) }

            when (uiState) {
                is EmailPinVerificationUiState.NavigateToRegistration -> {
                    // The effect is keyed on the state and also checks the flag, so recomposition
                    // alone never fires the navigation callback twice. The flag is set before
                    // navigating, so it is already true if the screen is shown again.
                    LaunchedEffect(uiState) {
                        if (!navigationHandled) {
                            navigationHandled = true
                            onNavigateToRegistration()
                        }
                    }
                }

                is EmailPinVerificationUiState.NavigateToJalteTo -> {
                    LaunchedEffect(uiState) {
                        if (!navigationHandled) {
                            navigationHandled = true
                            onNavigateToJalteTo()
                        }
                    }
                }

                else -> {
                    // The email shown comes from the navigation arguments held by the ViewModel,
                    // not from uiState. The button and loading flags are read from whatever
                    // non-navigation state is current.
                    EmailPinVerificationDataScreen(
                        email = viewModel.args.email,
                        onContinueButtonPressed = viewModel::verifyEmailCode,
                        onPinChanged = viewModel::updatePin,
                        isButtonEnabled = uiState.isButtonEnabled,
                        isLoading = uiState.isLoading,
                    )
                }
            }

            // Checked outside the when so the snackbar is drawn on top of the form that the else
            // branch already rendered for the Error state.
            if (uiState is EmailPinVerificationUiState.Error) {
                // The explicit cast is required because uiState is a delegated property, which
                // Kotlin does not smart-cast.
                val error = uiState as EmailPinVerificationUiState.Error
                Timber.e(error.throwable)
                // The message and the optional action label are string resource ids, resolved
                // here. submitCurrentPin is passed as the onDismissed callback.
                ErrorSnackBar(
                    errorMessage = stringResource(error.errorMessage),
                    actionLabel = error.actionLabel?.let { stringResource(it) },
                    scaffoldState = scaffoldState,
                    onDismissed = viewModel::submitCurrentPin
                )
            }
        }
    }
}
