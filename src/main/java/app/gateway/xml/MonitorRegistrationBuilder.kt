/*
 * Builds a MonitorRegistrationRequest from the alias request's merchant id and the alias response
 * used as transaction id, followed by the meta information and merchant properties.
 */
package app.gateway.xml

import model.AliasRequest

class MonitorRegistrationBuilder(
    private val aliasRequest: AliasRequest, private val aliasResponse: String, private val metaInformation: Map<String, String>,
    private val merchantProperties: Map<String, String>
) : (XmlBuilder) -> Unit {
    override fun invoke(xmlBuilder: XmlBuilder) {
        xmlBuilder.element("MonitorRegistrationRequest") {
            textElement("merchantId", aliasRequest.merchantId)
            // Currency is always written as CHF, whatever the alias request contains.
            textElement("currency", "CHF")
            textElement("transactionId", aliasResponse)
            writeMetaInformation(metaInformation)
            writeMerchantProperties(merchantProperties)
        }
    }
}
