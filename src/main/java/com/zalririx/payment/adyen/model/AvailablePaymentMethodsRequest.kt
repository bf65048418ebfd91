/*
 * Builds the serializable body for a request for available payment methods: a payment profile id
 * plus the Adyen fields, nested under the key "request". The companion's create turns domain
 * payment method types into Adyen types and drops those with no mapping. It then takes the blocked
 * set as every Adyen type minus the accepted ones, so the two sets never overlap and together hold
 * every entry.
 */
package com.zalririx.payment.adyen.model

import com.zalririx.common.domain.model.PaymentMethodType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
internal data class AvailablePaymentMethodsRequest(
    val paymentProfileId: String,
    @SerialName("request") val adyenRequest: AdyenRequest,
) {
    @Serializable
    internal data class AdyenRequest(
        val merchantAccount: String,
        val countryCode: String,
        @SerialName("allowedPaymentMethods") val acceptedPaymentMethods: Set<AdyenPaymentMethodType>,
        val blockedPaymentMethods: Set<AdyenPaymentMethodType>,
        @Contextual val shopperLocale: Locale,
        val channel: String,
    )

    internal companion object {
        private const val ANDROID_CHANNEL = "Android"

        /**
         * Duplicates collapse through toSet. For example, [X, X, unmapped] gives accepted {X} and
         * blocked set to every other entry. An empty list gives an empty accepted set and every
         * entry as blocked.
         */
        fun create(
            paymentProfileId: String,
            merchantAccount: String,
            countryCode: String,
            acceptedPaymentMethods: List<PaymentMethodType>,
            shopperLocale: Locale,
        ) = acceptedPaymentMethods
            .mapNotNull(AdyenPaymentMethodType::fromPaymentMethodType) // ignore not supported payment methods
            .toSet()
            .let { preTicketActivationSetOfPayments ->
                // Every known payment method type that is not accepted is sent as blocked
                val blockedPayments = AdyenPaymentMethodType.entries.toSet() - preTicketActivationSetOfPayments
                AvailablePaymentMethodsRequest(
                    paymentProfileId = paymentProfileId,
                    adyenRequest = AdyenRequest(
                        merchantAccount = merchantAccount,
                        countryCode = countryCode,
                        acceptedPaymentMethods = preTicketActivationSetOfPayments,
                        blockedPaymentMethods = blockedPayments,
                        shopperLocale = shopperLocale,
                        channel = ANDROID_CHANNEL,
                    ),
                )
            }
    }
}
