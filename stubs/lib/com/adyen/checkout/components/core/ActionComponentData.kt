// Stands in for Adyen Checkout's action component data (Adyen Checkout 5 is not served here): payment data and details, as JSON.
package com.adyen.checkout.components.core

import org.json.JSONObject

data class ActionComponentData(
    val paymentData: String? = null,
    val details: JSONObject? = null,
) {
    object SERIALIZER {
        fun serialize(data: ActionComponentData): JSONObject = JSONObject().apply {
            data.paymentData?.let { put("paymentData", it) }
            data.details?.let { put("details", it) }
        }
    }
}
