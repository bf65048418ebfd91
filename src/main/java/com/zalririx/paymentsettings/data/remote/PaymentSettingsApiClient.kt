/*
 * Retrofit endpoint, called from a coroutine, that fetches one user's payment settings; userId
 * fills the path and regionId the query.
 */
package com.zalririx.paymentsettings.data.remote

import com.zalririx.paymentsettings.data.model.PaymentSettingsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PaymentSettingsApiClient {
    @GET("mobile/bff/v1/users/{userId}/paymentSettings")
    suspend fun getPaymentSettings(
        @Path("userId") userId: String,
        @Query("regionId") regionId: String
    ): PaymentSettingsResponse
}
