/*
 * Emits a paymentService element with version "1", and BankDataBodyBuilder writes its body from
 * the transaction info and parameters.
 */
package app.gateway.xml

import app.gateway.payment.TransactionInfo

class PaymentServiceBuilder(
  val info: TransactionInfo,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "paymentService",
      attributes = mapOf("version" to "1"),
      content = BankDataBodyBuilder(info = info, parameters = parameters),
    )
  }
}
