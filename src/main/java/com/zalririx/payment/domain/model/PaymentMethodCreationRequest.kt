/*
 * Holds the inputs each provider needs to start creating a payment method. Each subtype carries
 * only its own provider's data, such as Adyen's drop-in setup or Datatrans merchant and token
 * fields.
 */
package com.zalririx.payment.domain.model

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.zalririx.common.domain.model.PaymentMethodType
import com.adyen.checkout.dropin.DropInConfiguration

/**
 * Because the class is sealed, every request kind is known at compile time, so a `when` over it
 * needs no else branch.
 */
sealed class PaymentMethodCreationRequest {
    data class Adyen(
        val dropInConfiguration: DropInConfiguration,
        val paymentMethodsResponse: PaymentMethodsApiResponse,
    ) : PaymentMethodCreationRequest()

    data class Datatrans(
        val merchantId: String,
        val currency: String,
        val paymentMethodTypes: List<PaymentMethodType>,
        val paymentToken: String,
    ) : PaymentMethodCreationRequest()

    /**
     * MobilePay and EvdedorPlus carry no fields, so each is a single shared object.
     */
    data object MobilePay : PaymentMethodCreationRequest()

    data object EvdedorPlus : PaymentMethodCreationRequest()
}
