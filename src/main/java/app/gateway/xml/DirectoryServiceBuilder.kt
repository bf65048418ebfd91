/*
 * Builds a directory3dService element at version 1 whose body, written by BodyBuilder2, carries
 * the merchant id, the properties and the meta information.
 */
package app.gateway.xml

internal class DirectoryServiceBuilder(
    private val merchantId: String,
    private val metaInformation: Map<String, String>,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("directory3dService", mapOf("version" to 1)) {
            BodyBuilder2(merchantId, metaInformation, properties).invoke(this)
        }
    }
}
