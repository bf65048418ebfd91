/*
 * Loads a JourneyV3 by id from the SDK's history provider for ResourceLoader callers.
 * fetchJourneyById turns the provider's callback interface into a suspend call, and each callback
 * outcome resumes the coroutine with either the journey or an exception. load runs that fetch
 * through the imported runCatching helper on dispatcherProvider.secondSource, so callers get the
 * wrapped result of the fetch.
 */
package customercare

import timber.log.Timber
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import app.info.ZalririxSdkManager
import app.ui.ext.resumeSafely
import app.ui.ext.runCatching as runCatchingWithContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import app.dispatch.SourceProvider
import app.customercare2.ResourceLoader

internal class HistoricalDataRepository(
  private val sdkProxy: ZalririxSdkManager,
  private val dispatcherProvider: SourceProvider
) : ResourceLoader {

  private fun getSdkDataProvider(): HistoricalDataProvider = sdkProxy.historyProvider

  /**
   * The coroutine suspends until one of the dispatcher callbacks resumes it. Because the
   * continuation is cancellable, the caller can be cancelled while the SDK call is still pending.
   */
  private suspend fun fetchJourneyById(journeyId: String): JourneyV3 =
    suspendCancellableCoroutine { cont ->
      getSdkDataProvider().getJourneyV3ById(
        journeyId,
        object : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
          override fun onResult(journey: JourneyV3?) = when (journey) {
            // A null journey counts as failure and surfaces as a NullPointerException.
            null -> cont.resumeWithException(NullPointerException("Journey is null"))
            else -> cont.resumeSafely(journey)
          }

          // Auth errors and not-found both become IllegalArgumentException, so the caller can tell
          // them apart only by message.
          override fun onAuthError() {
            Timber.w("Failed to get Journey: AuthError")
            cont.resumeWithException(IllegalArgumentException("Auth error"))
          }

          // The SDK's IOException is passed through unchanged.
          override fun onNetworkError(e: IOException) {
            Timber.w("Failed to get Journey: NetworkError")
            cont.resumeWithException(e)
          }

          override fun onNotFound() {
            Timber.w("Failed to get Journey: NotFound")
            cont.resumeWithException(IllegalArgumentException("Journey not found"))
          }

          // A server error is reported as a new IOException, just like a network failure.
          override fun onServerError() {
            Timber.w("Failed to get Journey: ServerError")
            cont.resumeWithException(IOException("Server error"))
          }

          // The log line includes the cause's class name and message. The original exception is
          // then rethrown to the caller as is.
          override fun onUnknownError(cause: Exception) {
            Timber.w("Failed to get Journey: Unknown error ${cause::class.simpleName} - ${cause.message}")
            cont.resumeWithException(cause)
          }
        })
    }

  override suspend fun load(id: String) =
    runCatchingWithContext(dispatcherProvider.secondSource) {
      fetchJourneyById(id)
    }
}
