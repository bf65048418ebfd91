// Stands in for Adyen Checkout's /paymentMethods response (Adyen Checkout 5 is not served here): the types it lists.
package com.adyen.checkout.components.core

import org.json.JSONObject

data class PaymentMethodsApiResponse(
    val paymentMethodTypes: List<String>,
) {
    /** The shopper's stored payment methods that the drop-in would offer. */
    var storedPaymentMethods: List<String>? = null

    object SERIALIZER {
        fun deserialize(json: JSONObject): PaymentMethodsApiResponse {
            val methods = json.optJSONArray("paymentMethods")
            val types = (0 until (methods?.length() ?: 0)).mapNotNull { index ->
                methods?.optJSONObject(index)?.optString("type")?.takeIf { it.isNotEmpty() }
            }
            return PaymentMethodsApiResponse(types)
        }
    }
}
