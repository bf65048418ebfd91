/*
 * Writes an alias element containing a request element, and lets CardBuilder fill that request
 * with the card, alias, meta information and merchant properties.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.Card

internal class AliasElementBuilder(
    val card: Card, val alias: String, val metaInformation: Map<String, String>, val merchantProperties: Map<String, String>
) : (XmlBuilder) -> Unit {
    override fun invoke(xmlBuilder: XmlBuilder) {
        xmlBuilder.element("alias") {
            element("request") {
                CardBuilder(card, alias, metaInformation, merchantProperties)(this)
            }
        }
    }
}
