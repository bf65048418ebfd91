/*
 * Retrofit service that POSTs a Rejsekort card ID request body to a user's rejsekortCards
 * endpoint.
 */
package com.zalririx.loyaltydiscount.data

import com.zalririx.loyaltydiscount.data.model.RejsekortCardIdRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface LoyaltyDiscountApiClient {
    /**
     * userId defaults to the literal path segment "me", so callers may leave it out.
     */
    @POST("v1/custom/rkrp/users/{userId}/rejsekortCards")
    suspend fun sendRejsekortCardId(@Body request: RejsekortCardIdRequest, @Path("userId") userId: String = "me")

    companion object
}
