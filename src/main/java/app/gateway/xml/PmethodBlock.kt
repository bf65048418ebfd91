/*
 * Writes pmethod, then cardno and aliasCC, each only when non-null. Passing neither leaves just
 * pmethod, and passing both writes all three in that order.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda

internal class PmethodBlock(
    private val pmethod: String,
    private val cardNumber: String?,
    private val aliasCC: String?
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.textElement("pmethod", pmethod)
        if (cardNumber != null) {
            builder.textElement(
                "cardno",
                cardNumber
            )
        }
        if (aliasCC != null) {
            builder.textElement("aliasCC", aliasCC)
        }
    }
}
