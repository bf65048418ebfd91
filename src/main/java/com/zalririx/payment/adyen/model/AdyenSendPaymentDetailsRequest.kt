/*
 * Wraps ready-made payment details for a payment profile, and toJson places them unchanged under
 * "request" beside the profile id.
 */
package com.zalririx.payment.adyen.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Request sending payment details for a payment profile.
 */
@Serializable
data class AdyenSendPaymentDetailsRequest internal constructor(
    val paymentProfileId: String,
    @SerialName("request")
    @Contextual
    val details: JSONObject
) : PaymentMethodsRequest {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("paymentProfileId", paymentProfileId)
        // details is stored by reference, so later changes to it show in the returned object.
        json.put("request", details)
        return json
    }
}
