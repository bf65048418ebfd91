/*
 * Declares one Retrofit call that loads a station by its id.
 */
package com.zalririx.androidkit.sdk.repositories.station

import com.zalririx.common.sdk.domain.model.StationResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface StationsApiClient {
    /**
     * The leading slash resolves this path from the base URL's host root.
     */
    @GET("/v3/stations/{stationId}")
    suspend fun getStation(
        @Path("stationId")
        stationId: String
    ): StationResponse
}
