/*
 * Tracks a WebView's page load state in LiveData and routes clicked links. onPageStarted records
 * the main URL and resets visibility, error and loading; onPageFinished clears loading, and
 * onReceivedError does too, but only for failures of that URL. shouldOverrideUrlLoading first
 * passes each link through onLinkClicked, which may rewrite it, then handleUrl decides whether
 * another app opens it through an intent.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import app.error2.ConnectivityError
import app.error2.DefaultError
import com.zalririx.common.ui.model.Visibility

/**
 * The `onLinkClicked` parameter has a pass-through default implementation
 */
open class WebViewLinkClient(
    open val onLinkClicked: (Uri) -> Uri = { it },
    private val onPageFinished: () -> Unit = {},
    private val onErrorReceived: (DefaultError) -> Unit = {},
    open val openLinksInApp: Boolean = true,
) : WebViewClient() {

    // WebViewClient callbacks run on the UI thread, which is why these are assigned with value
    // rather than posted.
    val visibility = MutableLiveData(Visibility.VISIBLE)
    val error = MutableLiveData<ConnectivityError?>()
    val loading = MutableLiveData(false)

    // Compared in onReceivedError so failing sub-resources, such as an image on the page, do not
    // switch the page into the error state.
    private var currentUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished()
        loading.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        currentUrl = url
        visibility.value = Visibility.VISIBLE
        error.value = null
        loading.value = true
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        // For example, after a page starts, a failed stylesheet request on it is ignored, while a
        // failure of the page URL itself hides the view.
        if (request.url.toString() == currentUrl) {
            val connectivityError = ConnectivityError()
            onErrorReceived(connectivityError)
            this.error.value = connectivityError
            visibility.value = Visibility.GONE
            loading.value = false
        }
    }

    // Returning true stops the WebView from loading the URL; a null request or URL yields false,
    // so the WebView loads it normally.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return request
            ?.url
            ?.let(onLinkClicked)
            ?.let { uri -> handleUrl(uri, view?.context) }
            ?: false
    }

    private fun handleUrl(uri: Uri, context: Context?): Boolean {
        val urlStr = uri.toString()
        // Schemes other than http, https, tel and mailto fall through to false, leaving the
        // WebView to load them.
        return when {
            urlStr.startsWith("http://") || urlStr.startsWith("https://") -> {
                // When true, the link opens through ACTION_VIEW and true stops the WebView; when
                // false, nothing starts and the WebView navigates in place.
                if (openLinksInApp) {
                    val intentOpenUrl = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intentOpenUrl.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // With a null context nothing starts, yet the returned value still reports the
                    // link as handled.
                    context?.startActivity(intentOpenUrl)
                }
                openLinksInApp
            }
            urlStr.startsWith("tel:") -> {
                // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
                val intentDialPhone = Intent(Intent.ACTION_DIAL, uri)
                intentDialPhone.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intentDialPhone)
                true
            }
            urlStr.startsWith("mailto:") -> {
                val intentSendMail = Intent(Intent.ACTION_SENDTO, uri)
                intentSendMail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intentSendMail)
                true
            }
            else -> false
        }
    }
}
