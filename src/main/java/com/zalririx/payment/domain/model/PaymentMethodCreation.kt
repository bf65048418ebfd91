package com.zalririx.payment.domain.model

import com.adyen.checkout.components.core.PaymentMethodsApiResponse

import com.adyen.checkout.dropin.DropInConfiguration

/**
 * Possible intermediate state when we are creating a new payment method.
 * It depends on the type of payment method which data is needed.
 */
sealed class PaymentMethodCreation(
  val isWebViewRequired: Boolean
) {
  /**
   * Creation through a payment token; requires a WebView
   */
  data class Datatrans(
    val paymentToken: String,
    val isTesting: Boolean
  ) : PaymentMethodCreation(true)

  /**
   * Data needed to start the Adyen Drop-In
   */
  data class Adyen(
    val dropInConfiguration: DropInConfiguration,
    val paymentMethodsResponse: PaymentMethodsApiResponse
  ) : PaymentMethodCreation(false)

  /**
   * This payment method creation doesn't require a WebView
   */
  data object MobilePay : PaymentMethodCreation(false)

  /**
   * This payment method creation doesn't require a WebView
   */
  data object EvdedorPlus : PaymentMethodCreation(false)
}
