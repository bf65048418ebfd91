/*
 * Writes card number, expiry and signature as sibling elements in the current element, then the
 * parameter and custom parameter entries after them.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.Card

class CardBuilder(
  val card: Card,
  val signature: String,
  val parameters: Map<String, Any>,
  val customParameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.textElement("cardno", card.number)
    // Month and year are written as the expiry date's preformatted strings, in separate elements.
    x.textElement("expm", card.expiryDate.formattedMonth)
    x.textElement("expy", card.expiryDate.formattedYear)
    x.textElement("iSign", signature)
    XmlWriter.appendParameters(x, parameters)
    XmlWriter.appendCustomParameters(x, customParameters)
  }
}
