/*
 * Opens a transaction element with no attributes and delegates its contents to
 * RequestWrapperBuilder along with the two maps.
 */
package app.gateway.xml

internal class TransactionBodyBuilder(
    private val merchantProperties: Map<String, String>,
    private val metaInformation: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("transaction") {
            RequestWrapperBuilder(merchantProperties, metaInformation).invoke(this)
        }
    }
}
