package com.zalririx.payment.adyen.model

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import fc0.f0_2
import org.json.JSONObject

internal data class AvailablePaymentMethodsResponse(
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
) {
    internal companion object {
        /**
         * The string form of the response must be JSON object text; otherwise JSONObject throws
         * before deserialization.
         */
        fun fromResponse(response: f0_2): AvailablePaymentMethodsResponse {
            return PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(response.toString()))
                .let { model ->
                    AvailablePaymentMethodsResponse(paymentMethodsApiResponse = model)
                }
        }
    }
}
