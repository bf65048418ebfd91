/*
 * Emits a body element carrying the transaction's merchantId, and TransactionHeaderBlock writes
 * its children from the same info and parameters.
 */
package app.gateway.xml

import app.gateway.payment.TransactionInfo

class BankDataBodyBuilder(
  val info: TransactionInfo,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "body",
      attributes = mapOf("merchantId" to info.merchantId),
      content = TransactionHeaderBlock(info, parameters),
    )
  }
}
