/*
 * Writes the customer name as a single uppCustomerName text element.
 */
package app.gateway.xml

internal class CustomerNameBuilder(private val customerName: String) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.textElement("uppCustomerName", customerName)
    }
}
