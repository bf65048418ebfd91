/*
 * Shows a phone-number verification screen driven by the view model's uiState, which either
 * renders the input form or triggers navigation. BackPressHandler registers a callback with the
 * activity's back dispatcher while it is in composition and sends each press to the latest
 * onBackPressed lambda. For a navigation state, the screen calls the matching navigation lambda
 * and then resetState. An Error state also shows a snackbar, and dismissing it resets the state.
 */
package dalterio

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.snackbar.ErrorSnackBar
import app.theme2.spacing
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.ui.model.DalteRioVerificationUiState
import timber.log.Timber

@Composable
fun BackPressHandler(
    onBackPressedDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPressed: () -> Unit,
) {
    // Lets the callback, which is remembered once, call the newest onBackPressed after
    // recomposition without being recreated or registered again.
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)

    val backCallback = remember {
        // Created enabled, so it handles every back press while registered, in place of the
        // dispatcher's default back handling.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBackPressed()
            }
        }
    }

    // Keyed on the dispatcher, so a new dispatcher removes the callback from the old one and adds
    // it to the new one; with a null dispatcher nothing is added.
    DisposableEffect(onBackPressedDispatcher) {
        onBackPressedDispatcher?.addCallback(backCallback)

        onDispose {
            backCallback.remove()
        }
    }
}

@Composable
internal fun DalteRioVerificationScreen(
    onNavigateToPinCode: (phoneNumber: String, token: AuthenticationTokenTemplate) -> Unit,
    onNavigateToCountryCodeSelector: () -> Unit,
    onBackPressed: () -> Unit,
    viewModel: DalteRioViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()

    BackPressHandler(onBackPressed = { onBackPressed() })

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState -> SnackbarHost(hostState) },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(
                        start = MaterialTheme.spacing.screenEdge,
                        end = MaterialTheme.spacing.screenEdge,
                        top = MaterialTheme.spacing.screenTop,
                        bottom = MaterialTheme.spacing.screenEdge,
                    ),
            ) {
                Timber.d("Notification phone number verification uiState: $uiState")
                if (uiState is DalteRioVerificationUiState.NavigateToPinCode) {
                    // The explicit cast is needed because uiState is a delegated property, which
                    // Kotlin cannot smart-cast after the is check.
                    val uiStateValue = uiState as DalteRioVerificationUiState.NavigateToPinCode
                    onNavigateToPinCode(uiStateValue.phoneNumber, uiStateValue.tokenTemplate)
                    // Resetting right after navigating moves the state off NavigateToPinCode, so a
                    // later recomposition does not call the navigation lambda again.
                    viewModel.resetState()
                } else if (uiState is DalteRioVerificationUiState.NavigateToCountryCodeSelector) {
                    onNavigateToCountryCodeSelector()
                    viewModel.resetState()
                } else {
                    // Any other state, Error included, renders the form; country selection
                    // navigates straight away rather than going through the view model.
                    DalteRioScreen(
                        phoneNumber = uiState.phoneNumber,
                        selectedCountry = uiState.selectedCountry,
                        onPhoneNumberChanged = viewModel::updatePhoneNumber,
                        onCountrySelectionClicked = onNavigateToCountryCodeSelector,
                        onContinueButtonPressed = viewModel::resendVerificationCode,
                        isButtonEnabled = uiState.isContinueEnabled,
                        isLoading = uiState.isLoading,
                    )
                }
                // A separate if rather than an else branch, so an Error state shows the snackbar
                // on top of the form drawn above; dismissing it calls resetState.
                if (uiState is DalteRioVerificationUiState.Error) {
                    val uiStateValue = uiState as DalteRioVerificationUiState.Error
                    ErrorSnackBar(
                        errorMessage = stringResource(uiStateValue.errorMessage),
                        actionLabel = uiStateValue.actionLabel?.let { stringResource(it) },
                        scaffoldState = scaffoldState,
                        onDismissed = viewModel::resetState,
                    )
                }
            }
        },
    )
}
