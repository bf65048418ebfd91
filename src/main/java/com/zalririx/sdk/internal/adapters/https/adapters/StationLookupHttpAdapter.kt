/*
 * Wraps three suspend Retrofit endpoints (stations near a position, stations for a beacon, and the
 * user's station lookup configuration) and returns each as an Either. Every fetch follows the same
 * path. Either.catch turns a thrown exception into an ErrorResponseImpl built from the Throwable.
 * A non-successful response goes through toErrorResponse. The nested Either is flattened into one
 * error channel. A successful response whose body is null becomes an HTTP_NO_CONTENT error, so a
 * Right always holds a non-null value.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import com.zalririx.sdk.internal.utils.HTTP_NO_CONTENT
import com.zalririx.sdk.internal.utils.NO_ERROR_CODE
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal class StationLookupHttpAdapter(authorized: Retrofit) : StationApi {

  /**
   * Built once per adapter from the injected Retrofit instance, so every call uses that instance's
   * base URL and configuration.
   */
  private val api: StationsApi = authorized.create(StationsApi::class.java)

  override suspend fun fetchStationsByPosition(
      point: GeoJsonPoint,
      hasAdditionalCommunity: AdditionalCommunityFlag
  ): Either<ErrorResponseImpl, List<Station>> =
      Either.catch {
            // Index 0 is sent as Longitude and index 1 as Latitude, following GeoJSON's
            // longitude-first order. If the point has fewer than two coordinates, the resulting
            // exception is caught and becomes a Left.
            val response =
                api.nearbyStations(
                    point.coordinates()[0],
                    point.coordinates()[1],
                    hasAdditionalCommunity.getUserHasAdditionalCommunity())
            // The body stays nullable here. The null case is resolved by the final flatMap, after
            // the error paths have been merged.
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
          }
          .mapLeft { ErrorResponseImpl(it) }
          .flatten()
          // a successful response without a body is reported as an error
          .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }

  override suspend fun fetchStationsByBeacon(
      uuid: String,
      major: Int,
      minor: Int,
      hasAdditionalCommunity: AdditionalCommunityFlag
  ): Either<ErrorResponseImpl, List<Station>> =
      Either.catch {
            val response =
                api.beaconStations(
                    uuid, major, minor, hasAdditionalCommunity.getUserHasAdditionalCommunity())
            // Same success/error split as the position lookup. The uuid, major and minor values
            // are passed through unchecked.
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
          }
          .mapLeft { ErrorResponseImpl(it) }
          .flatten()
          .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }
  override suspend fun fetchStationLookupConfiguration():
      Either<ErrorResponseImpl, StationLookupConfiguration> =
      Either.catch {
            // This call takes no arguments and relies only on the user context that the authorized
            // Retrofit instance carries.
            val response = api.stationLookupConfiguration()
            if (response.isSuccessful) response.body().right()
            else response.toErrorResponse().left()
          }
          .mapLeft { ErrorResponseImpl(it) }
          .flatten()
          .flatMap { it?.right() ?: ErrorResponseImpl(HTTP_NO_CONTENT, NO_ERROR_CODE, "Empty body").left() }

  /**
   * The coordinates and beacon identifiers travel as request headers, not query parameters.
   * Retrofit leaves a null userWithCommunities out of the query entirely.
   */
  interface StationsApi {

    @GET("v3/stations/nearby")
    suspend fun nearbyStations(
        @Header("Longitude") lon: Double,
        @Header("Latitude") lat: Double,
        @Query("userWithCommunities") userWithCommunities: Boolean?
    ): Response<List<Station>>

    @GET("v3/stations/beacon")
    suspend fun beaconStations(
        @Header("uuid") uuid: String,
        @Header("major") major: Int,
        @Header("minor") minor: Int,
        @Query("userWithCommunities") userWithCommunities: Boolean?
    ): Response<List<Station>>

    @GET("v1/users/me/stationLookupConfiguration")
    suspend fun stationLookupConfiguration(): Response<StationLookupConfiguration>
  }

}
