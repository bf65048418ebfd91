package com.zalririx.appfeed.data.remote

import com.zalririx.appfeed.data.model.FeedItemResponse
import com.zalririx.appfeed.data.model.FeedItemsTotals
import com.zalririx.appfeed.data.model.PutFeedItemReadRequest
import com.zalririx.appfeed.data.model.PutFeedItemResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation. The functions are suspend and return bodies directly, so a
 * non-2xx response is thrown as an HttpException rather than returned.
 */
internal interface AppFeedApiClient {

    /**
     * Left empty so that extension functions can be declared on AppFeedApiClient.Companion and
     * called as AppFeedApiClient.name().
     */
    companion object

    /**
     * Get a list of app feed items for a particular user.
     *
     * @param userId the ID of the UserId for which the app feed is requested.
     * The default value is "me" which is a special keyword for the current user.
     * @param items the number of items that should be returned.
     */
    @GET("v1/users/{userId}/feedItems")
    suspend fun getFeedItems(
        @Path("userId") userId: String = "me",
        @Query("items") items: Int = 50,
    ): List<FeedItemResponse>

    /**
     * Get the total number of app feed items for a particular user.
     *
     * @param userId the ID of the UserId for which the app feed is requested.
     * The default value is "me" which is a special keyword for the current user.
     */
    @GET("v1/users/{userId}/feedItems/totals")
    suspend fun getFeedItemsTotals(@Path("userId") userId: String = "me"): FeedItemsTotals

    /**
     * Mark an app feed item as read for a particular user.
     *
     * @param userId the ID of the UserId for which the app feed is requested.
     * The default value is "me" which is a special keyword for the current user.
     * @param feedItemId the feed item id to be marked as read OR unread
     * @param request request body data
     */
    @PUT("v1/users/{userId}/feedItems/{feedItemId}/isRead")
    suspend fun putFeedItem(
        @Path("userId") userId: String = "me",
        @Path("feedItemId") feedItemId: String,
        @Body request: PutFeedItemReadRequest,
    ): PutFeedItemResponse

}
