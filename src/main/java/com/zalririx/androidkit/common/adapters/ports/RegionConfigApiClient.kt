/*
 * Declares one Retrofit call that loads a community's configuration by its id.
 */
package com.zalririx.androidkit.common.adapters.ports

import com.zalririx.common.sdk.domain.model.CommunityConfig
import retrofit2.http.GET
import retrofit2.http.Path

interface RegionConfigApiClient {
    /**
     * The id is substituted into the path segment.
     */
    @GET("v1/communities/{communityId}")
    suspend fun getRegionConfig(
        @Path("communityId") communityId: String
    ): CommunityConfig
}
