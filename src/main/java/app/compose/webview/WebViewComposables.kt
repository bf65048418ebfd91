/*
 * Hosts a platform WebView inside Compose: the factory builds the view once with full-size layout
 * params and the given client, then hands it to onContentReady, and the update block then loads
 * the url into it.
 */
package app.compose.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ComposeWebView(
    url: String,
    onContentReady: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    client: WebViewClient = WebViewClient()
) {
    // The factory creates the view and update runs after it, so onContentReady sees the view
    // before any page is requested.
    AndroidView(
        factory = { context ->
            createWebView(client, onContentReady, context)
        },
        modifier = modifier,
        update = { loadUrlIntoView(url, it) }
    )
}

private fun createWebView(
    client: WebViewClient,
    onContentReady: (WebView) -> Unit,
    context: Context
): WebView {
    return WebView(context).apply {
        //stretches out WebView to take up all the available space
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.webViewClient = client

        onContentReady(this)
    }
}

private fun loadUrlIntoView(
    url: String,
    webView: WebView
) {
    webView.loadUrl(url)
}
