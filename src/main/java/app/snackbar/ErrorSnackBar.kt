package app.snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Shows the error snackbar once per snackbar host state and reports whether it was dismissed or
 * its action was performed.
 */
@Composable
fun ErrorSnackBar(
    errorMessage: String,
    actionLabel: String?,
    scaffoldState: ScaffoldState,
    onDismissed: () -> Unit,
    onActionPerformed: () -> Unit = onDismissed
) {
    val snackbarHostState = scaffoldState.snackbarHostState
    // Keyed on the host state, so recomposing with a new message or new callbacks does not show
    // the snackbar again.
    LaunchedEffect(snackbarHostState) {
        // showSnackbar suspends until the snackbar closes, so exactly one callback runs per
        // showing.
        when (snackbarHostState.showSnackbar(errorMessage, actionLabel, SnackbarDuration.Long)) {
            SnackbarResult.Dismissed -> onDismissed()
            SnackbarResult.ActionPerformed -> onActionPerformed()
        }
    }
}
