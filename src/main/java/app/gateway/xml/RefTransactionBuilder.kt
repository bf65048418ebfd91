/*
 * Adds a transaction element with the request's refno as its attribute and hands its content to
 * RequestBuilder2.
 */
package app.gateway.xml

internal class RefTransactionBuilder(
    private val request: AuthorizeSplitRequest,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("transaction", mapOf("refno" to request.refno)) {
            RequestBuilder2(request, properties).invoke(this)
        }
    }
}
