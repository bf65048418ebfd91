/*
 * Composable lambdas for the pin verification screen, each built once as a val and shared:
 * snackbar drawing through showSnackBar, and the screen itself with navigation callbacks that do
 * nothing.
 */
package app.login.email

import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState

/**
 * A Kotlin object is created once, on first access, so every caller gets the same lambda
 * instances.
 */
internal object EmailPinVerificationSingletons {
    // Lambda 1 snackbar content for the given SnackbarData
    internal val lambda1: @Composable (SnackbarData) -> Unit = { data ->
        showSnackBar(data)
    }

    // Lambda 2 snackBarHost state param (SnackbarHostState)
    internal val lambda2: @Composable (SnackbarHostState) -> Unit = { snackBarHostState ->
        SnackbarHost(snackBarHostState) {
            // it is the SnackbarData the host is showing, drawn the same way as in lambda1.
            showSnackBar(it)
        }
    }

    // Lambda 3 EmailPinVerificationScreen with no-op callbacks
    internal val lambda3: @Composable () -> Unit = {
        EmailPinVerificationScreen(
            onNavigateToRegistration = { },
            onNavigateToJalteTo = { })
    }
}
