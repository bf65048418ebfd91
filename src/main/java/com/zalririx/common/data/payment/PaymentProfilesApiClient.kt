/*
 * Retrofit call that asks whether a payment profile is accepted in a given region.
 */
package com.zalririx.common.data.payment

import payment.AcceptedPaymentProfile
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentProfilesApiClient {

    /**
     * userId defaults to me, so callers that skip it must pass regionId by name.
     */
    @GET("/v1/users/{userId}/paymentProfiles/{paymentProfileId}/accepted")
    suspend fun getIsAcceptedPaymentProfile(
        @Path("paymentProfileId") paymentProfileId: String,
        @Path("userId") userId: String = "me",
        @Query("regionId") regionId: String,
    ): AcceptedPaymentProfile
}
