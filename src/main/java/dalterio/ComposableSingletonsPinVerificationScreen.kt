/*
 * Holds shared composable lambdas for the PIN verification screen. One is a snackbar host that
 * renders each SnackbarData through showSnackBar, and the other shows
 * DalteRioPinVerificationScreen with empty callbacks. The host reads its content lambda through
 * the getter, so every host uses the same content instance.
 */
package dalterio

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar

internal object ComposableSingletonsPinVerificationScreenKt {
    @JvmField
    val lambda_10x_content: @Composable (SnackbarData) -> Unit = { data ->
        showSnackBar(data)
    }

    @JvmField
    val lambda_10x_snackBar: @Composable (SnackbarHostState) -> Unit = { snackBarHostState ->
        SnackbarHost(
            hostState = snackBarHostState,
            snackbar = ComposableSingletonsPinVerificationScreenKt.getLambda_10x_content(),
        )
    }

    /**
     * Both callbacks are empty, so pressing change-number or next step on this instance has no
     * effect.
     */
    @JvmField
    val lambda_10x_submit: @Composable () -> Unit = {
        DalteRioPinVerificationScreen(
            onChangeNumber = {},
            onNextStep = {},
        )
    }

    fun getLambda_10x_content(): @Composable (SnackbarData) -> Unit {
        return lambda_10x_content
    }

    fun getLambda_10x_snackBar(): @Composable (SnackbarHostState) -> Unit {
        return lambda_10x_snackBar
    }
}
