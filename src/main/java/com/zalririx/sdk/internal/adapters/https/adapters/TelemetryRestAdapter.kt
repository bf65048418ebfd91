/*
 * Sends a batch of telemetry events in a single POST and reports the outcome as an Either instead
 * of throwing. A 2xx response gives Unit. Any other status gives an ErrorResponseImpl built from
 * the response, and a caught non-fatal throwable is wrapped the same way.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.toErrorResponse
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal class TelemetryRestAdapter(retrofit: Retrofit) : TelemetryHttpAdapter {

    private val api = retrofit.create(TelemetryEventsApi::class.java)

    override suspend fun sendEvents(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit> {
        return try {
            val response = api.postEvents(TelemetryEventsRest(events.map { it.toRest() }))

            // Only the status code is checked; the response body is ignored on success.
            if (response.isSuccessful())
                Unit.right()
            else
                response.toErrorResponse().left()
        } catch (error: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal failures, such as I/O
            // errors, become a Left.
            ErrorResponseImpl(error.nonFatalOrThrow()).left()
        }
    }

    interface TelemetryEventsApi {
        @POST("v1/mobileTelemetry/events")
        suspend fun postEvents(@Body events: TelemetryEventsRest): Response<ResponseBody>
    }
}
