/*
 * Builds the request for fetching available payment methods. create maps the app's accepted
 * payment method types to Adyen types, and every other Adyen type becomes the blocked set. The
 * result holds a profile id plus a nested request. Its field names shape the serialized body, with
 * acceptedPaymentMethods sent as allowedPaymentMethods.
 */
package com.zalririx.payment.data

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.sdk.domain.model.payment.AdyenPaymentMethodType

import java.util.Locale

@Keep
data class AvailablePaymentMethodsRequest(
    @SerializedName("paymentProfileId") val paymentProfileId: String,
    @SerializedName("request") val adyenRequest: AdyenRequest
) {
    @Keep
    data class AdyenRequest(
        val merchantAccount: String,
        val countryCode: String,
        @SerializedName("allowedPaymentMethods") val acceptedPaymentMethods: Set<AdyenPaymentMethodType>,
        val blockedPaymentMethods: Set<AdyenPaymentMethodType>,
        val shopperLocale: Locale,
        val channel: String = ANDROID_CHANNEL
    )

    companion object {

        /**
         * This is the channel for every AdyenRequest built here, because create never passes one.
         */
        private const val ANDROID_CHANNEL = "Android"

        fun create(
            paymentProfileId: String,
            merchantAccount: String,
            countryCode: String,
            acceptedPaymentMethods: List<PaymentMethodType>,
            shopperLocale: Locale
        ): AvailablePaymentMethodsRequest {
            // Types with no Adyen counterpart are dropped, and duplicates collapse into one entry
            // of the set.
            val acceptedAdyenPaymentMethodTypes = acceptedPaymentMethods
                .mapNotNull { AdyenPaymentMethodType.fromPaymentMethodType(it) }
                .toSet()

            // Blocked is all enum values minus the accepted ones. With values {A, B, C} and
            // accepted {A}, blocked is {B, C}, and an empty accepted list blocks every type.
            val adyenPaymentMethodTypes: Set<AdyenPaymentMethodType> = AdyenPaymentMethodType.values().toSet()

            // Every Adyen type that is not accepted is sent as blocked
            val blockedAdyenPaymentMethodTypes = adyenPaymentMethodTypes - acceptedAdyenPaymentMethodTypes

            return AvailablePaymentMethodsRequest(
                paymentProfileId = paymentProfileId,
                adyenRequest = AdyenRequest(
                    merchantAccount = merchantAccount,
                    countryCode = countryCode,
                    acceptedPaymentMethods = acceptedAdyenPaymentMethodTypes,
                    blockedPaymentMethods = blockedAdyenPaymentMethodTypes,
                    shopperLocale = shopperLocale
                )
            )
        }
    }
}
