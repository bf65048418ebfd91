/*
 * Builds the request body for submitting extra payment details. create only wraps its arguments in
 * a nested request. toJson then adds the merchant account, return URL, channel, locale, country
 * and browser info to the caller's payment component JSON, and puts that JSON under "request"
 * beside the profile id.
 */
package com.zalririx.payment.data

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.Locale

import org.json.JSONObject

@Keep
data class AdditionalPaymentDetailsRequest(
    @SerializedName("paymentProfileId") val paymentProfileId: String,
    @SerializedName("request") val adyenRequest: AdyenRequest
) {

    @Keep
    data class AdyenRequest(
        val merchantAccount: String,
        val returnUrl: String,
        val paymentComponentData: JSONObject,
        val shopperLocale: Locale,
        val countryCode: String
    )

    /**
     * This writes into the same paymentComponentData object that the request holds, so the
     * caller's JSON is changed. Repeated calls overwrite the same keys.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("paymentProfileId", paymentProfileId)
        adyenRequest.paymentComponentData.put("merchantAccount", adyenRequest.merchantAccount)
        adyenRequest.paymentComponentData.put("returnUrl", adyenRequest.returnUrl)
        adyenRequest.paymentComponentData.put("channel", "Android")
        adyenRequest.paymentComponentData.put("shopperLocale", adyenRequest.shopperLocale)
        adyenRequest.paymentComponentData.put("countryCode", adyenRequest.countryCode)
        val adyenBrowserInfo = JSONObject().apply {
            // If http.agent is unset, getProperty returns null, and org.json's put then leaves no
            // userAgent key.
            put("userAgent", System.getProperty("http.agent"))
        }
        adyenRequest.paymentComponentData.put("browserInfo", adyenBrowserInfo)
        put("request", adyenRequest.paymentComponentData)
    }

    companion object {
        /**
         * Only nests the arguments; no JSON is touched until toJson runs.
         */
        fun create(
            paymentProfileId: String,
            merchantAccount: String,
            returnUrl: String,
            paymentComponentData: JSONObject,
            shopperLocale: Locale,
            countryCode: String
        ): AdditionalPaymentDetailsRequest {
            return AdditionalPaymentDetailsRequest(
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
}
