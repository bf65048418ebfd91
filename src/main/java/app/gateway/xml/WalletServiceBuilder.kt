/*
 * Emits a walletTransactionService element with version 3, and BodyBuilder writes its content, a
 * body element carrying the merchantId, from the same four values.
 */
package app.gateway.xml

import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class WalletServiceBuilder(
  val merchant: MerchantConfig,
  val paymentMethodType: PaymentMethodType,
  val walletPayload: String,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "walletTransactionService",
      attrs = mapOf("version" to 3),
      block = BodyBuilder(
        merchant = merchant,
        paymentMethodType = paymentMethodType,
        walletPayload = walletPayload,
        parameters = parameters,
      ),
    )
  }
}
