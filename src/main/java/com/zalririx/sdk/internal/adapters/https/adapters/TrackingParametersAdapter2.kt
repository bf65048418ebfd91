/*
 * Fetches three community-scoped tracking resources and returns each as an Either instead of
 * throwing: the parameters, the extent's last-modified time and the extent FeatureCollection. Each
 * method makes one suspend Retrofit call and catches anything it throws. It then folds thrown
 * errors, non-2xx responses and missing data into ErrorResponseImpl values on the Left.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import java.net.HttpURLConnection
import java.util.Date

internal class TrackingParametersAdapter2(
    authorized: Retrofit
): TrackingParametersAdapter {

    private val trackingApi: TrackingParametersApi =
        authorized.create(TrackingParametersApi::class.java)

    override suspend fun fetchParameters(
        communityId: CommunityId
    ): Either<ErrorResponseImpl, TrackingParameters> {
        // A thrown exception becomes Left(ErrorResponseImpl(throwable)), and a non-2xx status
        // becomes an inner Left via toErrorResponse. flatten merges the two layers into a single
        // Either.
        return Either.catch {
            val response = trackingApi.getTrackingParameters(communityId.value())
            if (response.isSuccessful) {
                // A 2xx without a body yields null here, which the final flatMap turns into a Left
                // coded 204 with "Empty body".
                response.body().right()
            } else {
                response.toErrorResponse().left()
            }
        }.mapLeft { throwable -> ErrorResponseImpl(throwable) }
            .flatten()
            .flatMap { body ->
                body?.right()
                    ?: ErrorResponseImpl(
                        HttpURLConnection.HTTP_NO_CONTENT,
                        -1,
                        "Empty body",
                    ).left()
            }
    }

    override suspend fun fetchLastUpdated(communityId: CommunityId): Either<ErrorResponseImpl, Instant> {
        return Either.catch {
            val response = trackingApi.headExtent(communityId.value())
            // Only the Last-Modified header decides the result. OkHttp's getDate returns null when
            // the header is absent or is not a parseable HTTP date.
            val lastModified: Date? = response.headers().getDate("Last-Modified")
            // Converts through epoch milliseconds, so a header one second after the epoch gives
            // epochMilli 1000. A null date stays null and becomes the 204-coded Left below.
            lastModified?.let { Instant.ofEpochMilli(it.time) }
        }.mapLeft { throwable -> ErrorResponseImpl(throwable) }
            .flatMap { instant ->
                instant?.right()
                    ?: ErrorResponseImpl(
                        HttpURLConnection.HTTP_NO_CONTENT,
                        -1,
                        "No valid Last-Modified header",
                    ).left()
            }
    }

    /**
     * Same error folding as fetchParameters, applied to the extent FeatureCollection.
     */
    override suspend fun fetchArea(communityId: CommunityId): Either<ErrorResponseImpl, FeatureCollection> {
        return Either.catch {
            val response = trackingApi.getExtent(communityId.value())
            if (response.isSuccessful) {
                response.body().right()
            } else {
                response.toErrorResponse().left()
            }
        }.mapLeft { throwable -> ErrorResponseImpl(throwable) }
            .flatten()
            .flatMap { body ->
                body?.right()
                    ?: ErrorResponseImpl(
                        HttpURLConnection.HTTP_NO_CONTENT,
                        -1,
                        "Empty body",
                    ).left()
            }
    }

    /**
     * The HEAD and GET extent calls share one path, so headExtent gets that resource's headers
     * without downloading the FeatureCollection.
     */
    interface TrackingParametersApi {
        @GET("v1/trackingParameters/{communityId}")
        suspend fun getTrackingParameters(@Path("communityId") communityId: String): Response<TrackingParameters>

        @HEAD("v1/trackingParameters/{communityId}/extent")
        suspend fun headExtent(@Path("communityId") communityId: String): Response<Void>

        @GET("v1/trackingParameters/{communityId}/extent")
        suspend fun getExtent(@Path("communityId") communityId: String): Response<FeatureCollection>
    }
}
