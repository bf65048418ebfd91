/*
 * Emits the body element of a wallet request, with merchantId taken from the merchant config;
 * WalletTransactionBlock writes the children from the wallet payload and parameters.
 */
package app.gateway.xml

import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class BodyBuilder(
  val merchant: MerchantConfig,
  val paymentMethodType: PaymentMethodType,
  val walletPayload: String,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "body",
      attributes = mapOf("merchantId" to merchant.merchantId),
      content = WalletTransactionBlock(merchant, paymentMethodType, walletPayload, parameters),
    )
  }
}
