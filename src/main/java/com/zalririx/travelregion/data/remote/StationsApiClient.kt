/*
 * Retrofit endpoint that fetches one station by id; the leading slash resolves the path from the
 * host root.
 */
package com.zalririx.travelregion.data.remote

import com.zalririx.travelregion.data.model.StationResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface StationsApiClient {

    @GET("/v3/stations/{stationId}")
    suspend fun getStation(
        @Path("stationId") stationId: String
    ) : StationResponse
}
