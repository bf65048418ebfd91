/*
 * Checks at start whether a WebView can be created by building and destroying one; any exception
 * is logged and returned as a failure.
 */
package app.useragent

import android.content.Context
import android.webkit.WebView
import app.repository.Lifecycle
import timber.log.Timber

class WebViewAvailabilityChecker(
  private val context: Context
) : Lifecycle {
  override fun onStart(): Result<Unit> = try {
    WebView(context)
      .destroy()
    Result.success(Unit)
  } catch (exception: Exception) {
    Timber.e(exception, "WebView might not be available")
    Result.failure(exception)
  }
}
