package app.links.utm

import app.repository.Lifecycle

/**
 * Detects whether we can use the Web View library in the current context.
 */
class WebViewChecker(
    private val webViewService: Lifecycle
) {

    /**
     * Only success of the Result from onStart() counts; its value is ignored.
     */
    fun isWebViewAvailable(): Boolean = webViewService.onStart().isSuccess
}
