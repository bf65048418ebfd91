package app.login.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalririx.login.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextDecoration

/**
 * Each lambda here is built once and shared. The two labels differ only in their string resource,
 * so a style change must be made in both. Both screen lambdas show a valid email and differ only
 * in isLoading, which also makes the form read-only, as the screen sets it. Their callbacks ignore
 * every event.
 */
internal object EmailVerificationDataSingletons {
    // TextButton label for the general terms and conditions
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.GenericGTCs),
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    // TextButton label for the privacy policy
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.GenericPrivacyPolicy),
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    // Screen with no-op callbacks, ready for input
    internal val lambda3: @Composable () -> Unit = {
        EmailVerificationDataScreen(
            onEmailChanged = { _ -> },
            onContinueButtonPressed = { },
            onGtcLinkClicked = { },
            onPpLinkClicked = { },
            isLoading = false,
            isReadOnly = false,
            isEmailInvalid = false,
        )
    }

    // Screen with no-op callbacks in loading state
    internal val lambda4: @Composable () -> Unit = {
        EmailVerificationDataScreen(
            onEmailChanged = { _ -> },
            onContinueButtonPressed = { },
            onGtcLinkClicked = { },
            onPpLinkClicked = { },
            isLoading = true,
            isReadOnly = true,
            isEmailInvalid = false,
        )
    }
}
