/*
 * Compose screen for entering a card id to get a loyalty discount. It collects the view model's
 * state with lifecycle awareness and forwards edits and submit presses to the view model. Input is
 * disabled while a submit is loading. The screen calls onRejsekortCardAdded when the state's
 * card-added flag turns true. Errors appear as a snackbar, and dismissing it clears the error in
 * the view model.
 */
package loyaltydiscount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import loyalty.discount.LoyaltyDiscountViewModel
import app.snackbar.ErrorSnackBar
import app.theme2.tertiaryColor

@Composable
internal fun LoyaltyDiscountScreen(
    onRejsekortCardAdded: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoyaltyDiscountViewModel = hiltViewModel(),
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The same scaffoldState goes to Scaffold and to ErrorSnackBar, so the snackbar appears in
    // this scaffold's host.
    val scaffoldState = rememberScaffoldState()

    Scaffold(modifier = modifier, scaffoldState = scaffoldState, snackbarHost = {
        SnackbarHost(it)
    }, content = { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(tertiaryColor),
            contentAlignment = Alignment.Center,
        ) {
            // Input is blocked while a request is in flight. The submit button follows the view
            // model's own enabled flag.
            LoyaltyDiscountDataScreen(
                onRejsekortCardIdChanged = viewModel::onCardIdChanged,
                onSubmitButtonPressed = viewModel::submitCardId,
                isSubmitEnabled = uiState.isSubmitButtonEnabled,
                isInputEnabled = !uiState.isLoading
            )
            // Runs as an effect keyed on rejsekortCardAdded, so the callback is called once when it
            // becomes true rather than on every recomposition.
            LaunchedEffect(uiState.rejsekortCardAdded) {
                if (uiState.rejsekortCardAdded) onRejsekortCardAdded()
            }
            // The snackbar is composed only while errorMessage is non-null, with resource ids
            // resolved to strings here. The action label is optional, and dismissal calls
            // clearError, which removes the snackbar on the next state.
            uiState.errorMessage?.let {
                ErrorSnackBar(
                    errorMessage = stringResource(it),
                    actionLabel = uiState.actionLabel?.let { label -> stringResource(label) },
                    scaffoldState = scaffoldState,
                    onDismissed = viewModel::clearError
                )
            }
        }
    })
}
