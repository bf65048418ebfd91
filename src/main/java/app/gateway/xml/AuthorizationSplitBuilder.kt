/*
 * Opens the outer authorizationSplit element at version 4 and passes its content down a nesting
 * chain: RefBodyBuilder, then RefTransactionBuilder, then RequestBuilder2, then
 * UppTransactionBuilder, each adding one level.
 */
package app.gateway.xml

internal class AuthorizationSplitBuilder(
    private val request: AuthorizeSplitRequest,
    private val properties: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("authorizationSplit", mapOf("version" to 4)) {
            RefBodyBuilder(request, properties).invoke(this)
        }
    }
}
