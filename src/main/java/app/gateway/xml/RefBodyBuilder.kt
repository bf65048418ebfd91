/*
 * Wraps the split-authorization content in a body element tagged with the request's merchant id,
 * and passes the request and properties on to RefTransactionBuilder.
 */
package app.gateway.xml

internal class RefBodyBuilder(
    private val request: AuthorizeSplitRequest,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("body", mapOf("merchantId" to request.merchantId)) {
            RefTransactionBuilder(request, properties).invoke(this)
        }
    }
}
