/*
 * Fetches communities over HTTP with a Retrofit service that is built once from the authorized v1
 * instance. Each adapter method makes one call and enqueues it with the caller's callback, so
 * results arrive asynchronously.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class CommunityHttpAdapter2(authorizedV1: Retrofit) : CommunityHttpAdapter {

    private val service: CommunityService =
        authorizedV1.create(CommunityService::class.java)

    override fun getCommunity(
        communityId: CommunityId,
        callback: HttpCallback<Community>
    ) {
        // The id's value fills the {CommunityId} path segment.
        service.getCommunity(communityId.value()).enqueue(callback)
    }

    override fun getCommunities(
        page: Page?,
        callback: PagedHttpCallback<Community>
    ) {
        // With a null page both query values are null, and Retrofit leaves null query parameters
        // out, so the request goes to plain v1/communities.
        service.getCommunities(page?.items(), page?.after()).enqueue(callback)
    }

    interface CommunityService {

        @GET("v1/communities/{CommunityId}")
        fun getCommunity(
            @Path("CommunityId") communityId: String
        ): Call<Community>

        @GET("v1/communities")
        fun getCommunities(
            @Query("items") items: Int?,
            @Query("after") after: String?
        ): Call<List<Community>>
    }
}
