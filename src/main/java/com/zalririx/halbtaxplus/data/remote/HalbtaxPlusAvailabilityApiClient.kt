/*
 * Declares a Retrofit endpoint that posts an availability request for one region, substituting
 * regionId into the path, and suspends until the decoded response arrives.
 */
package com.zalririx.halbtaxplus.data.remote

import com.zalririx.halbtaxplus.data.remote.model.HalbtaxPlusAvailabilityRequest
import com.zalririx.halbtaxplus.data.remote.model.HalbtaxPlusAvailabilityResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface HalbtaxPlusAvailabilityApiClient {
    /**
     * The leading slash resolves against the base URL's host, dropping any path segments the base
     * URL carries.
     */
    @POST("/v2/users/me/datatrans/regions/{regionId}/hta-plus/availability")
    suspend fun checkAvailability(
        @Path("regionId") regionId: String,
        @Body request: HalbtaxPlusAvailabilityRequest,
    ): HalbtaxPlusAvailabilityResponse
}
