/*
 * Renders a legal document page from a three-case UI state: a web view of the document URL once
 * data is present, an error snackbar on failure, or a centred spinner while loading. The top bar
 * title is shown only in the data case and is empty otherwise. The snackbar host comes from
 * LegalDocumentSingletons and shares one scaffold state with ErrorSnackBar. Both the top bar back
 * action and the snackbar's onDismissed are wired to onBackPressed.
 */
package app.legaldocument.viewmodel

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.webview.ComposeWebView
import app.snackbar.ErrorSnackBar
import app.theme2.getSpacing
import app.ui.appbar.SimpleTopAppBar
import com.zalririx.legaldocument.ui.model.LegalDocumentUiState

@Composable
fun LegalDocumentScreen(
    uiState: LegalDocumentUiState,
    onBackPressed: () -> Unit,
    onContentReady: (WebView) -> Unit,
    webViewClient: WebViewClient
) {
    // getTitleResId yields null outside the Data state, so stringResource is skipped and the title
    // falls back to an empty string.
    val title = getTitleResId(uiState)?.let { stringResource(it) }.orEmpty()

    // This one state object goes to both the Scaffold and ErrorSnackBar, so the error message
    // appears in this scaffold's snackbar host.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .background(MaterialTheme.colors.background)
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = LegalDocumentSingletons.snackbarHostLambda,
        topBar = {
            SimpleTopAppBar(title, onBackPressed)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = MaterialTheme.getSpacing().medium)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The branch chosen here decides the whole body. Only Data shows content, and only
            // Error touches the snackbar.
            when (uiState) {
                is LegalDocumentUiState.Data -> {
                    // The WebView and its client come from the caller, so page-load handling and
                    // onContentReady stay outside this composable.
                    ComposeWebView(
                        url = uiState.uiModel.documentUrl,
                        onContentReady = onContentReady,
                        client = webViewClient,
                    )
                }

                is LegalDocumentUiState.Error -> {
                    // onDismissed is bound to onBackPressed, so dismissing the error snackbar
                    // triggers the same callback as the back button.
                    ErrorSnackBar(
                        errorMessage = stringResource(uiState.errorMessage),
                        actionLabel = stringResource(uiState.actionLabel),
                        scaffoldState = scaffoldState,
                        onDismissed = onBackPressed
                    )
                }

                // Loading is matched by equality rather than an is check, so it is compared as a
                // single value.
                LegalDocumentUiState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * Gives the title resource id only for the Data state. It returns null for any other state, or
 * when the model or its title is null.
 */
private fun getTitleResId(uiState: LegalDocumentUiState): Int? {
    return (uiState as? LegalDocumentUiState.Data)?.uiModel?.documentTitle
}
