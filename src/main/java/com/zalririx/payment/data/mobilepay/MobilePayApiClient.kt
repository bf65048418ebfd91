/*
 * Retrofit endpoints for MobilePay: one POST returns the user's MobilePay data for a request body,
 * and the other creates payment methods under a given payment profile. Both default the userId
 * path segment to "me".
 */
package com.zalririx.payment.data.mobilepay

import com.zalririx.payment.data.mobilepay.model.CreateMobilePayPaymentMethodRequest
import com.zalririx.payment.data.mobilepay.model.CreateMobilePayPaymentMethodResponse
import com.zalririx.payment.data.mobilepay.model.MobilePayUserRequest
import com.zalririx.payment.data.mobilepay.model.MobilePayUserResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MobilePayApiClient {

    /**
     * Without a leading slash, Retrofit appends this path to the base URL's own path.
     */
    @POST("v1/users/{userId}/mobilePay/paymentMethods")
    suspend fun getMobilePayUser(
        @Body request: MobilePayUserRequest,
        @Path("userId") userId: String = "me",
    ): MobilePayUserResponse

    @POST("v1/users/{userId}/mobilePay/paymentProfiles/{paymentProfileId}/paymentMethods")
    suspend fun createPaymentMethods(
        @Body request: CreateMobilePayPaymentMethodRequest,
        @Path("paymentProfileId") paymentProfileId: String,
        @Path("userId") userId: String = "me",
    ): CreateMobilePayPaymentMethodResponse

    companion object Holder
}
