/*
 * Writes a body element tagged with the merchant id and fills it with a transaction element that
 * TransactionBodyBuilder builds from the two maps.
 */
package app.gateway.xml

internal class BodyBuilder2(
    private val merchantId: String,
    private val metaInformation: Map<String, String>,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("body", mapOf("merchantId" to merchantId)) {
            TransactionBodyBuilder(metaInformation, properties).invoke(this)
        }
    }
}
