/*
 * Declares Retrofit suspend calls, to be run from a coroutine, that open a session and create a
 * payment method under a given payment profile; userId defaults to "me".
 */
package com.zalririx.payment.data.evdedor

import com.zalririx.payment.data.evdedor.model.EvdedorPlusSessionIdResponse
import com.zalririx.payment.data.evdedor.model.CreateEvdedorPaymentMethodRequest
import com.zalririx.payment.data.evdedor.model.CreateEvdedorPaymentMethodResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface EvdedorPlusApiClient {

  /**
   * The leading slash makes Retrofit resolve this path from the host root, not from the base URL's
   * path.
   */
  @POST("/v1/users/{userId}/evdedorPlus/session")
  suspend fun getEvdedorPlusSession(
      @Path("userId") userId: String = "me",
  ): EvdedorPlusSessionIdResponse

  @POST("v1/users/{userId}/evdedorPlus/paymentProfiles/{paymentProfileId}/paymentMethods")
  suspend fun createPaymentMethods(
      @Body request: CreateEvdedorPaymentMethodRequest,
      @Path("paymentProfileId") paymentProfileId: String,
      @Path("userId") userId: String = "me",
  ): CreateEvdedorPaymentMethodResponse

  companion object
}
