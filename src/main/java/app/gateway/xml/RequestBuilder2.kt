/*
 * Opens a request element with no attributes and lets UppTransactionBuilder fill it from the split
 * request and the properties.
 */
package app.gateway.xml

internal class RequestBuilder2(
    private val request: AuthorizeSplitRequest,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("request") {
            UppTransactionBuilder(request, properties).invoke(this)
        }
    }
}
