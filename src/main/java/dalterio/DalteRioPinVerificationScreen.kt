/*
 * Renders a PIN-entry screen from a view model's UI state and turns two success states into
 * navigation callbacks instead of content. Each recomposition reads the state twice: first to pick
 * navigation or the PIN form, then to overlay an error snackbar. The form passes typed PINs and
 * the continue press to the view model. Keyboard hiding follows a separate flow collected while
 * this composable stays composed.
 */
package dalterio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.snackbar.ErrorSnackBar
import app.theme2.spacing
import app.ui.ext.hideKeyboard
import com.zalririx.login.ui.model.DalteRioPinVerificationUiState
import timber.log.Timber

@Composable
internal fun DalteRioPinVerificationScreen(
    onNavigateToPermissions: () -> Unit,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PinVerificationViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates pause while the host lifecycle is below
    // started.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()

    val context = LocalContext.current
    val view = LocalView.current

    // Hide the keyboard whenever the view model signals it
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so collection restarts only when a different view model instance is
        // supplied.
        viewModel.getSmsPinFlow().collect {
            context.hideKeyboard(view)
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
    ) { scaffoldPadding ->
        Box(
            modifier = modifier
                .padding(scaffoldPadding)
                .padding(
                    start = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.small,
                    end = MaterialTheme.spacing.medium,
                    bottom = MaterialTheme.spacing.medium,
                ),
        ) {
            Timber.d("Notification phone number PIN verification uiState: ${uiState.value}")
            // Only the two success states skip the form; every other state, Error included, shows
            // it with that state's button and loading flags.
            when (val state = uiState.value) {
                is DalteRioPinVerificationUiState.PinVerificationSuccess -> {
                    onNavigateToPermissions()
                }
                is DalteRioPinVerificationUiState.PinVerificationPhoneChangeSuccess -> {
                    onNavigateToSettings()
                }
                else -> {
                    // The continue press hides the keyboard right after submitPin is called,
                    // without waiting for a result.
                    PinVerificationDataScreen(
                        phoneNumber = viewModel.phoneChangeArgs.phoneNumber,
                        onContinueButtonPressed = {
                            viewModel.submitPin()
                            context.hideKeyboard(view)
                        },
                        onPinChanged = viewModel::setPin,
                        isEnabled = state.isButtonEnabled,
                        isLoading = state.isLoading)
                }
            }

            // A separate when, so an Error state draws the snackbar over the form drawn above.
            when (val state = uiState.value) {
                is DalteRioPinVerificationUiState.Error -> {
                    Timber.e(state.throwable)

                    // actionLabel stays null when the state has none; dismissing calls refreshPin.
                    ErrorSnackBar(
                        errorMessage = stringResource(id = state.errorMessage),
                        actionLabel = state.actionLabel?.let { stringResource(id = it) },
                        scaffoldState = scaffoldState,
                        onDismissed = viewModel::refreshPin
                    )
                }
                else -> Unit
            }
        }
    }
}
