/*
 * Sends tracking events to a tracker over HTTP and checks whether a tracker id is accepted. It
 * does this through a Retrofit interface built from the authorized Retrofit instance. Each method
 * runs its request inside runCatching and turns an unsuccessful response into an error with
 * toErrorResponse. It wraps any thrown exception in ErrorResponseImpl, flattens the nested result
 * and drops the body, so callers only see success or an ErrorResponseImpl. Event lists pass
 * through TrackingEventUtils.normalizeEvents before upload, and the tokens from
 * trackingTokenStorage go along as the trackingToken query parameter.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher
import com.zalririx.sdk.internal.utils.NamedStore
import com.zalririx.sdk.internal.utils.toErrorResponse
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.flatten
import com.github.michaelbull.result.fold
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal class EventsHttpAdapter2(
    authorized: Retrofit,
    private val serverClock: ServerClock,
    private val trackingTokenStorage: NamedStore,
    private val telemetryFlusher: TelemetryFlusher
) : EventsHttpAdapter {

    /**
     * Paths are resolved against the base URL of the authorized Retrofit instance, with the
     * tracker id substituted into the path.
     */
    interface EventsApi {

        @POST("v1/users/me/trackers/{trackerId}/userCheckoutEvents")
        suspend fun postCheckoutEvent(
            @Path(value = "trackerId") trackerId: String,
            @Body checkoutEvent: TrackingEvent
        ): Response<ResponseBody>

        @POST("v2/users/me/trackers/{trackerId}/eventBatches")
        suspend fun postEventBatch(
            @Path(value = "trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String?,
            @Body trackingEvent: List<@JvmSuppressWildcards TrackingEvent>
        ): Response<ResponseBody>

        @POST("v2/users/me/trackers/{trackerId}/lateEventBatches")
        suspend fun postLateEventBatch(
            @Path(value = "trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String?,
            @Body trackingEvent: List<@JvmSuppressWildcards TrackingEvent>
        ): Response<ResponseBody>
    }

    /**
     * Created once per adapter and shared by all three calls.
     */
    private val eventsApi: EventsApi =
        authorized.create(EventsApi::class.java)

    /**
     * Suspends rather than blocking: it posts a fixed CheckoutEvent stamped with server time, and
     * any 2xx response counts as success.
     */
    override suspend fun checkTrackerId(trackerId: TrackerId): Result<Unit, ErrorResponseImpl> {
        return runCatching {
            val response = eventsApi.postCheckoutEvent(
                trackerId.value(),
                CheckoutEvent(
                    false,
                    CheckoutReason.CLOSED_ELSEWHERE,
                    TrackingEventSource.USER,
                    serverClock.currentTime()
                )
            )
            // The inner Ok may hold a null body; the final map discards it either way.
            if (response.isSuccessful) Ok(response.body()) else Err(response.toErrorResponse())
        }
            .mapError { ErrorResponseImpl(it) }
            .flatten()
            .map { }
    }

    override fun sendLateEvents(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): Result<Unit, ErrorResponseImpl> {
        return runCatching {
                // runBlocking blocks the calling thread until the request finishes, so this
                // non-suspending method is synchronous for its caller.
                val response = runBlocking {
                    // This posts to lateEventBatches, while sendEvents posts to
                    // eventBatches.
                    eventsApi.postLateEventBatch(
                        trackerId.value(),
                        trackingTokenStorage.loadAll(),
                        TrackingEventUtils.normalizeEvents(trackingEvents)
                    )
                }
                if (response.isSuccessful) Ok(response.body()) else Err(response.toErrorResponse())
            }
                .mapError { ErrorResponseImpl(it) }
                .flatten()
                .map { }
    }

    override fun sendEvents(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): Result<Unit, ErrorResponseImpl> {
        return runCatching {
            val response = runBlocking {
                eventsApi.postEventBatch(
                    trackerId.value(), 
                    trackingTokenStorage.loadAll(),
                    TrackingEventUtils.normalizeEvents(trackingEvents),
                ).also {
                    // The telemetry flush runs after any response comes back, successful or not,
                    // with the current instant as the cutoff. Its outcome is only logged and never
                    // changes the returned result. If postEventBatch throws, the flush is skipped.
                    telemetryFlusher.flushUpTo(Instant.now()).fold({ Log.i(TAG, "Error flushing telemetry") }, { Log.d(TAG, "flushed telemetry") })
                }
                
            }
            // For example, a 4xx response gives Err(response.toErrorResponse()), and after flatten
            // the method returns that same error.
            if (response.isSuccessful) Ok(response.body()) else Err(response.toErrorResponse())
        }
            .mapError { ErrorResponseImpl(it) }
            .flatten()
            .map { }
    }

    companion object {
        private const val TAG = "EventsHttpAdapter"
    }
}
