/*
 * Fetches journeys over HTTP in three ways. A paged list and a lookup by journey id are both
 * enqueued, and their Retrofit results go to callbacks. A lookup by tracker id suspends and
 * returns an Either instead. That suspending path folds caught exceptions, non-success responses
 * and empty bodies into a single ErrorResponseImpl on the left, so callers handle one error type.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.zalririx.sdk.internal.utils.HTTP_NO_CONTENT
import com.zalririx.sdk.internal.utils.NO_ERROR_CODE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.toErrorResponse

internal class JourneyAdapter2(
    authorized: retrofit2.Retrofit,
) : JourneyHttpAdapter {

    private val journeyApi: JourneyApi = authorized.create(JourneyApi::class.java)

    override suspend fun getJourneyByTrackerId(id: TrackerId): Either<ErrorResponseImpl, JourneyV3> {
        // Non-fatal failures of the call end up on the left side, fatal ones are rethrown
        val called = try {
            // An outer Right means the server answered. The inner Either holds either the body
            // (possibly null) or the error parsed from a non-success response.
            val response = journeyApi.getJourneyByTrackerId(id.value())
            (
                if (response.isSuccessful) {
                    response.body().right()
                } else {
                    response.toErrorResponse().left()
                }
            ).right()
        } catch (e: Throwable) {
            e.nonFatalOrThrow().left()
        }
        // Only the outer Left, a caught non-fatal throwable, is wrapped into ErrorResponseImpl
        // here. A Right keeps its inner Either untouched.
        val withErrorResponse = when (called) {
            is Either.Right -> Either.Right(called.value)
            is Either.Left -> Either.Left(ErrorResponseImpl(called.value))
            else -> throw NoWhenBranchMatchedException()
        }
        // Flattening merges the two layers: Right(Left(err)) becomes Left(err), and
        // Right(Right(body)) becomes Right(body).
        val flattened = withErrorResponse.flatten()
        // A successful response without a body is reported as an error
        return when (flattened) {
            is Either.Right -> flattened.value?.let { it.right() }
                ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left()
            is Either.Left -> flattened
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getJourneyById(journeyId: String, callback: HttpCallback<JourneyV3>) {
        journeyApi.getJourney(journeyId).enqueue(callback)
    }

    override fun getJourneys(
        page: Page,
        callback: PagedHttpCallback<JourneyV3>
    ) {
        // page.after() may be null. Retrofit leaves out a null query parameter, so such a request
        // carries only items.
        journeyApi.listJourneys(page.items(), page.after()).enqueue(callback)
    }

    internal interface JourneyApi {
        @GET("v3/users/me/journeys")
        fun listJourneys(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): retrofit2.Call<List<JourneyV3>>

        @GET("v3/users/me/journeys/{journeyId}")
        fun getJourney(@Path("journeyId") journeyId: String): retrofit2.Call<JourneyV3>


        @GET("v3/users/me/journeyByTrackerId/{trackerId}")
        suspend fun getJourneyByTrackerId(
            @Path("trackerId") trackerId: String
        ): retrofit2.Response<JourneyV3>

    }
}
