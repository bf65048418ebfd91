/*
 * Declares a Retrofit GET call that loads one community's configuration by putting its ID into the
 * URL path.
 */
package community.api

import com.zalririx.common.sdk.domain.model.CommunityConfig
import retrofit2.http.GET
import retrofit2.http.Path

interface CommunityConfigApi {

    @GET("v1/communities/{communityId}")
    suspend fun fetchCommunityConfig(
        @Path("communityId") communityId: String
    ): CommunityConfig
}
