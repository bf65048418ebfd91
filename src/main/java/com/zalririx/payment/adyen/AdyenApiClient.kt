/*
 * Declares Retrofit suspend POST calls against the current user's Adyen endpoints. One call
 * fetches the available payment methods. Two calls send a PaymentDetailsRequest and decode a
 * PaymentsResponse.
 */
package com.zalririx.payment.adyen

import com.zalririx.payment.adyen.model.AvailablePaymentMethodsRequest
import com.zalririx.payment.adyen.model.PaymentsResponse
import paymentapi.AvailablePaymentMethodsResponse
import paymentapi.PaymentDetailsRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AdyenApiClient {
    @POST("/v2/users/me/adyen/paymentMethods")
    suspend fun getAvailablePaymentMethods(
        @Body paymentMethodsRequest: AvailablePaymentMethodsRequest
    ): AvailablePaymentMethodsResponse

    /**
     * Posts to the payments endpoint. sendPaymentDetails below takes the same body type but
     * targets payments/details.
     */
    @POST("/v2/users/me/adyen/payments")
    suspend fun getAdditionalPaymentDetails(@Body paymentDetailsRequest: PaymentDetailsRequest): PaymentsResponse

    @POST("/v2/users/me/adyen/payments/details")
    suspend fun sendPaymentDetails(@Body paymentDetailsRequest: PaymentDetailsRequest): PaymentsResponse

}
