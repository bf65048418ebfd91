/*
 * Declares Retrofit suspend endpoints for the current user's credit history in one community. One
 * call returns the total as a parsed body, and the other returns a page of credit items.
 */
package com.zalririx.common.data.journey.remote

import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CreditHistoryApiClient {

    @GET("/v1/users/me/creditHistory/{communityId}/total")
    suspend fun getCreditHistoryTotal(
        @Path("communityId") communityId: String,
    ): CreditHistoryTotal

    /**
     * Returns the raw Response so callers can read the status and headers. Retrofit omits null
     * items or after query values, and the wildcard suppression keeps the list type readable by
     * the converter.
     */
    @GET("/v1/users/me/creditHistory/{communityId}")
    suspend fun getCreditHistory(
        @Path("communityId") communityId: String,
        @Query("items") items: Int?,
        @Query("after") after: String?,
    ): Response<List<@JvmSuppressWildcards CreditItem>>
}
