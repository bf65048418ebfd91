/*
 * Wraps the Adyen SDK's payment methods model, which fromResponse builds by deserializing a
 * JSONObject with the SDK serializer.
 */
package com.zalririx.payment.adyen.model

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import org.json.JSONObject

data class AvailablePaymentMethodsResponse(
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
) {
    companion object {
        fun fromResponse(response: JSONObject): AvailablePaymentMethodsResponse {
            // The input is copied through its string form, so the deserializer reads a new object
            // rather than the caller's.
            return PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(response.toString()))
                .let { model ->
                    AvailablePaymentMethodsResponse(paymentMethodsApiResponse = model)
                }
        }
    }
}
