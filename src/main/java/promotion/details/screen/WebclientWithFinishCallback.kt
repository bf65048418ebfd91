/*
 * Extends WebViewLinkClient so a caller can run an extra callback each time a page finishes
 * loading; openLinksExternally is inverted into the base's openLinksInApp flag.
 */
package promotion.details.screen

import android.net.Uri
import android.webkit.WebView
import app.web.WebViewLinkClient

/**
 * Hook into the onPageFinished event of the WebViewClient.
 */
data class WebclientWithFinishCallback(
    override val onLinkClicked: (Uri) -> Uri,
    var openLinksExternally: Boolean
) : WebViewLinkClient(
    onLinkClicked = onLinkClicked,
    openLinksInApp = !openLinksExternally
) {

    private var finishCallback: (() -> Unit)? = null

    fun setFinishCallback(callback: () -> Unit) {
        finishCallback = callback
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Does nothing until setFinishCallback is called.
        finishCallback?.invoke()
    }

}
