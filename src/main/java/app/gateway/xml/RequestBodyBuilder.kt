/*
 * Delegates the body element's children to AliasElementBuilder, handing it the card, request id,
 * meta information and parameters unchanged.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.Card

/**
 * Writes the body element carrying the merchant id attribute.
 */
internal class RequestBodyBuilder(
    private val merchantId: String,
    private val card: Card,
    private val requestId: String,
    private val metaInformation: Map<String, String>,
    private val parameters: Map<String, String>,
) : (XmlBuilder) -> Unit {

    override fun invoke(xml: XmlBuilder) {
        xml.element("body", attributes = mapOf("merchantId" to merchantId)) {
            // The builder is given the element block's receiver, so whatever it writes is placed
            // inside body.
            AliasElementBuilder(card, requestId, metaInformation, parameters).invoke(this)
        }
    }
}
