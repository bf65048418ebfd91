package trackers

import app.api.ApiClient
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import com.zalririx.androidkit.sdk.domain.tracker.Tracker as TrackerResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the active tracker from the app backend through the callback-based ApiClient; a failure
 * resumes the caller with a ConversionException.
 */
class BookingDataSourceImpl(private val zalririxApiClient: ApiClient) : BookingDataSource {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getTracker(): TrackerResponse =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPath("v2/users/me/trackers/active"),
                TrackerResponse::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>),
            )
        }
}
