/*
 * Writes two sibling text elements, a fixed ACS value and the request's uppTransactionId, into
 * whatever element the caller currently has open.
 */
package app.gateway.xml

internal class AcsElementBuilder(
    private val result: AuthorizeRequest,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.run {
            textElement("ACS", "Datatrans")
            textElement("uppTransactionId", result.uppTransactionId)
        }
    }
}
