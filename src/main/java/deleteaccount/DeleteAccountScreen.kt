/*
 * Renders the delete-account flow as a scaffold with a titled top bar and a snackbar host, and
 * swaps the body according to the subtype of the incoming DeleteAccountUiState. Each page gets
 * only the callbacks it uses: loading takes none, success and error take one button callback each,
 * and the start page takes the delete and confirmation-word callbacks. Screen state is owned by
 * the caller; this composable keeps only the scaffold state.
 */
package deleteaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import timber.log.Timber
import app.theme2.defaultSpacing
import app.ui.appbar.SimpleTopAppBar
import app.ui.loading.LoadingScreen
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState

@Composable
internal fun DeleteAccountScreen(
    uiState: DeleteAccountUiState,
    onBackPressed: () -> Unit,
    onDeleteButtonPressed: () -> Unit,
    onConfirmationWordUpdate: (String) -> Unit,
    onSuccessButtonPressed: () -> Unit,
    onFailureButtonPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scaffold and its snackbar host keep the same state object across
    // recompositions while uiState changes.
    val scaffoldState = rememberScaffoldState()
    // Background is applied before systemBarsPadding, so the color also fills the area behind the
    // system bars while the top bar and content are inset from them.
    Scaffold(
        modifier = modifier
            .background(MaterialTheme.colors.onBackground)
            .systemBarsPadding()
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            SimpleTopAppBar(
                title = uiState.topBarTitle,
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = { SnackbarHost(it) },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    start = MaterialTheme.defaultSpacing.medium,
                    top = MaterialTheme.defaultSpacing.large,
                    end = MaterialTheme.defaultSpacing.medium,
                    bottom = MaterialTheme.defaultSpacing.medium,
                ),
        ) {
            // Sits inside the content lambda, so a log line is written each time this body
            // recomposes, not only when the state subtype changes.
            Timber.d("delete account uiState: $uiState")
            // topBarTitle is read from the base type for the top bar, so the title comes from
            // whichever state is current; this branch only decides the body.
            when (uiState) {
                is DeleteAccountUiState.Loading -> {
                    // The loading state carries its own description, so the text shown while
                    // waiting is chosen by whoever emits the state.
                    LoadingScreen(uiState.description)
                }

                is DeleteAccountUiState.Success -> {
                    SuccessPageScreen(
                        uiModel = uiState.uiModel,
                        onButtonPressed = onSuccessButtonPressed,
                    )
                }

                is DeleteAccountUiState.ErrorPage -> {
                    ErrorPageScreen(
                        uiState.uiModel,
                        onFailureButtonPressed,
                    )
                }

                is DeleteAccountUiState.StartPage -> {
                    // isConfirmationWordValid comes from the state, so enabling the delete button
                    // depends on the caller emitting a new state after each
                    // onConfirmationWordUpdate call.
                    StartPageScreen(
                        uiModel = uiState.uiModel,
                        onDeleteButtonPressed = onDeleteButtonPressed,
                        onConfirmationWordUpdate = onConfirmationWordUpdate,
                        isConfirmationWordValid = uiState.isConfirmationWordValid,
                    )
                }
            }
        }
    }
}
