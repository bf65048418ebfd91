/*
 * Builds the body for submitting additional payment details: a payment profile id plus Adyen
 * component data. create assembles the nested AdyenRequest from flat arguments. toJson then copies
 * the merchant, return URL, locale and country fields into paymentComponentData, adds a fixed
 * channel and a browser user agent, and nests that object under "request".
 */
package com.zalririx.payment.adyen.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject
import java.util.Locale

/**
 * Request for submitting additional payment details in a payment
 */
@Serializable
data class AdditionalPaymentDetailsRequest(
    val paymentProfileId: String,
    @SerialName("request")
    val adyenRequest: AdyenRequest
) : PaymentMethodsRequest {

    /**
     * Writes into the JSONObject held by adyenRequest rather than a copy, so the caller's
     * component data gains these keys; repeated calls simply overwrite the same keys.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("paymentProfileId", paymentProfileId)

        adyenRequest.paymentComponentData.put("merchantAccount", adyenRequest.merchantAccount)
        adyenRequest.paymentComponentData.put("returnUrl", adyenRequest.returnUrl)
        adyenRequest.paymentComponentData.put("channel", "Android")
        adyenRequest.paymentComponentData.put("shopperLocale", adyenRequest.shopperLocale)
        adyenRequest.paymentComponentData.put("countryCode", adyenRequest.countryCode)
        // The user agent comes from the JVM property http.agent, so its value depends on the
        // runtime environment.
        val browserInfo = JSONObject().apply {
            put("userAgent", System.getProperty("http.agent"))
        }
        adyenRequest.paymentComponentData.put("browserInfo", browserInfo)

        // The enriched component data becomes the whole "request" object, so the other
        // AdyenRequest fields reach the output only through the keys copied above.
        json.put("request", adyenRequest.paymentComponentData)
        return json
    }

    @Serializable
    data class AdyenRequest(
        val merchantAccount: String,
        val returnUrl: String,
        @Contextual
        val paymentComponentData: JSONObject,
        @Contextual
        val shopperLocale: Locale,
        val countryCode: String
    )

    companion object {

        fun create(
            paymentProfileId: String,
            merchantAccount: String,
            returnUrl: String,
            paymentComponentData: JSONObject,
            shopperLocale: Locale,
            countryCode: String
        ) = AdditionalPaymentDetailsRequest(
            paymentProfileId = paymentProfileId,
            adyenRequest = AdyenRequest(
                merchantAccount = merchantAccount,
                returnUrl = returnUrl,
                paymentComponentData = paymentComponentData,
                shopperLocale = shopperLocale,
                countryCode = countryCode
            )
        )
    }
}
