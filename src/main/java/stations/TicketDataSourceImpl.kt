package stations

import app.api.ApiClient
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import com.zalririx.common.domain.model.StationId
import com.zalririx.common.sdk.domain.model.StationResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads a station from the app backend through the callback-based ApiClient; a failure resumes the
 * caller with a ConversionException.
 */
class TicketDataSourceImpl(private val zalririxApiClient: ApiClient) : TicketDataSource {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getStation(id: StationId): StationResponse =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPath("v3/stations/${id.value}"),
                StationResponse::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>),
            )
        }
}
