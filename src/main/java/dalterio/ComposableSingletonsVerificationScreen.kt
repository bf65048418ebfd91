/*
 * Holds shared composable lambdas for the verification screen, built the same way as the PIN
 * screen's. The snackbar host takes its content lambda from the getter, and that lambda passes
 * each SnackbarData to showSnackBar.
 */
package dalterio

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar

internal object ComposableSingletonsVerificationScreenKt {
    @JvmField
    val lambda_36x_content: @Composable (SnackbarData) -> Unit = { data ->
        showSnackBar(data)
    }

    @JvmField
    val lambda_36x_snackBar: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = ComposableSingletonsVerificationScreenKt.getLambda_36x_content(),
        )
    }

    /**
     * Every callback is empty, and onNumberChanged ignores both of its arguments, so number
     * changes, success and timeout are all dropped on this instance.
     */
    @JvmField
    val lambda_36x_submit: @Composable () -> Unit = {
        DalteRioVerificationScreen(
            onNumberChanged = { _, _ -> },
            onVerificationSuccess = {},
            onTimeout = {},
        )
    }

    fun getLambda_36x_content(): @Composable (SnackbarData) -> Unit {
        return lambda_36x_content
    }

    fun getLambda_36x_snackBar(): @Composable (SnackbarHostState) -> Unit {
        return lambda_36x_snackBar
    }
}
