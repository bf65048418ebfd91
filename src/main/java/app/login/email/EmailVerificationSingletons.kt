/*
 * Composable lambdas for the email verification screen, each built once as a val and shared:
 * snackbar drawing through showSnackBar, and the screen with back, resend, email-update and
 * captcha callbacks that ignore every event.
 */
package app.login.email

import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState

/**
 * The object is created once, on first access, so these lambdas keep the same identity wherever
 * they are passed.
 */
internal object EmailVerificationSingletons {
    // Lambda 1 snackbar content for the given SnackbarData
    internal val lambda1: @Composable (SnackbarData) -> Unit = { data ->
        showSnackBar(data)
    }

    // Lambda 2 snackBarHost state param (SnackbarHostState)
    internal val lambda2: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(snackbarHostState) {
            // it is each SnackbarData the host shows, drawn the same way as in lambda1.
            showSnackBar(it)
        }
    }

    // Lambda 3 EmailVerificationScreen with no-op callbacks
    internal val lambda3: @Composable () -> Unit = {
        EmailVerificationScreen(
            onBackAction = { },
            onResendAction = {},
            updateEmailAction = { _, _ -> },
            updateCaptchaToken = {},
        )
    }
}
