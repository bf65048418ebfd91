/*
 * Drives the tracker endpoints through Retrofit calls that report back to HttpCallback instances.
 * getActiveTracker reads the stored tracking token and queries the active tracker with it.
 * postCheckIn generates a new token, passes it to storage and sends it in the creation body. It
 * wraps the caller's callback in CheckInCallback, so the begin and the outcome of each attempt are
 * reported to telemetry under one shared attempt id. Telemetry submissions run as separate
 * coroutines on the injected scope, outside the request path.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.utils.NamedStore
import com.zalririx.sdk.internal.utils.UuidSource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch

internal class TrackerRestAdapter(
    authorized: Retrofit,
    private val trackingTokenStorage: NamedStore,
    private val uuidSource: UuidSource,
    private val telemetryService: TelemetryService,
    private val coroutineScope: CoroutineScope
) : JourneyAdapter {
    private val trackerApi: TrackerRestApi = authorized.create(TrackerRestApi::class.java)

    override fun getActiveTracker(trackerCallback: HttpCallback<TrackerDataRest>) {
        // runBlocking blocks the calling thread until storage returns the token. If the token is
        // null, Retrofit leaves the trackingToken query parameter out.
        val trackingToken = runBlocking { trackingTokenStorage.loadAll() }
        trackerApi.fetchActiveTracker(trackingToken)
            .enqueue(trackerCallback)
    }

    override fun postCheckIn(checkInParams: CheckInParamsWithPositions, callback: HttpCallback<TrackerDataRest>) {
        // A fresh tracking token is stored and sent with the tracker; a separate id marks this attempt in telemetry
        val trackingToken = uuidSource.string()
        // Blocks until the storage call with the new token completes, so it finishes before the
        // request is enqueued.
        runBlocking { trackingTokenStorage.load(trackingToken) }
        val attempt = uuidSource.string()
        // CheckInBegin is recorded before the request is sent. The later CheckInSuccess or
        // CheckInFailed event carries the same attempt id.
        recordTelemetry(TelemetryEvent.Type.CheckInBegin, attempt)
        val checkInCallback = CheckInCallback(attempt, callback, this)
        trackerApi.createTracker(
            TrackerCreationDataRest(
                checkInParams.selectedStartStation.id(),
                checkInParams.selectedStartStation.name(),
                checkInParams.proposedStartStation.id(),
                checkInParams.communityId,
                TravelOptions(checkInParams.selvaFen.classLevel()),
                CheckInStationSourceRest.fromDomain(checkInParams.checkInStationSource),
                checkInParams.beOutEnabled,
                checkInParams.externalData,
                checkInParams.travellers,
                trackingToken
            )
        ).enqueue(checkInCallback)
    }

    /**
     * Returns at once and submits the event in a new coroutine, so callers never wait on
     * telemetry. The payload always holds an attempt key and holds an error key only when error is
     * non-null.
     */
    internal fun recordTelemetry(type: TelemetryEvent.Type, attempt: String, error: String? = null) {
        coroutineScope.launch {
            telemetryService.submitEvent(TelemetryEvent(type, Instant.now(), buildMap {
                put("attempt", attempt)
                if (error != null) put("error", error)
            }))
        }
    }

    // Records the check-in outcome in telemetry before handing it on to the caller's callback
    internal class CheckInCallback(private val attempt: String, private val callback: HttpCallback<TrackerDataRest>, val adapter: TrackerRestAdapter): HttpCallback<TrackerDataRest>() {
        override fun onFailure(call: Call<TrackerDataRest>?, error: Throwable) {
            // For transport failures, the exception message is recorded, or the class name when
            // the message is null.
            adapter.recordTelemetry(TelemetryEvent.Type.CheckInFailed, attempt, error.message ?: error::class.simpleName)
            callback.onFailure(call, error)
        }
        override fun onSuccess(result: TrackerDataRest) {
            adapter.recordTelemetry(TelemetryEvent.Type.CheckInSuccess, attempt)
            callback.onSuccess(result)
        }
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // For error responses, the kind and the message are recorded, joined by a space.
            adapter.recordTelemetry(TelemetryEvent.Type.CheckInFailed, attempt, "${errorResponse.kind} ${errorResponse.message}")
            callback.onFailure(errorResponse)
        }
    }

    interface TrackerRestApi {
        @POST("v4/users/me/trackers")
        fun createTracker(@Body trackerCreation: TrackerCreationDataRest): Call<TrackerDataRest>

        @GET("v4/users/me/trackers/active")
        fun fetchActiveTracker(@Query("trackingToken") trackingToken: String?): Call<TrackerDataRest>
    }
}
