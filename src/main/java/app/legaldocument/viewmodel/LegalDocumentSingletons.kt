/*
 * Holds shared composable lambdas. One is a snackbar host that draws each snackbar through
 * showSnackBar, and another renders LegalDocumentScreen in an error state with callbacks that do
 * nothing. Because they live in an object, the same lambda instances are handed out on every use.
 */
package app.legaldocument.viewmodel

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.error2.ApiError
import app.snackbar.showSnackBar
import com.zalririx.legaldocument.ui.model.LegalDocumentUiState

object LegalDocumentSingletons {
    val dataLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        showSnackBar(snackbarData)
    }

    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = dataLambda
        )
    }

    /**
     * Draws the screen with a default ApiError wrapped in the Error state, so the error-snackbar
     * branch is the one rendered.
     */
    val webViewLambda = @Composable {
        LegalDocumentScreen(
            uiState = LegalDocumentUiState.Error(ApiError()),
            onBackPressed = ::noOp,
            onContentReady = ::onWebViewCreated,
            webViewClient = WebViewClient()
        )
    }

    /**
     * Used as onBackPressed above, so back and snackbar dismissal have no effect.
     */
    private fun noOp() {}

    private fun onWebViewCreated(webView: WebView) {
    }
}
