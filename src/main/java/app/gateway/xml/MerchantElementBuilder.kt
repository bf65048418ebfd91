/*
 * Writes the flat merchant section of an alias request in a fixed order: merchant id, a fixed CHF
 * currency, refno, the alias name and type, then the merchant properties and the meta information.
 */
package app.gateway.xml

internal class MerchantElementBuilder(
    private val aliasRequest: AliasRequest,
    private val metaInformation: Map<String, String>,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.run {
            textElement("merchantId", aliasRequest.merchantId)
            textElement("currency", "CHF")
            textElement("refno", aliasRequest.refno)
            writeAlias(aliasRequest.aliasName, aliasRequest.aliasType)
            writeProperties(properties)
            writeMetaInformation(metaInformation)
        }
    }
}
