// Stands in for Adyen Checkout's payment component data (Adyen Checkout 5 is not served here): the chosen payment method, as JSON.
package com.adyen.checkout.components.core

import org.json.JSONObject

data class PaymentComponentData(
    val paymentMethod: PaymentMethodDetails? = null,
) {
    data class PaymentMethodDetails(val type: String?)

    object SERIALIZER {
        fun serialize(data: PaymentComponentData): JSONObject = JSONObject().apply {
            data.paymentMethod?.let { put("paymentMethod", JSONObject().put("type", it.type)) }
        }
    }
}
