/*
 * Writes a body element with a merchantId attribute and fills it through PmethodRequestBlock,
 * giving body, then request, then pmethod, cardno and aliasCC.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda

internal class MerchantBodyBlock(
    private val merchantId: String,
    private val pmethod: String,
    private val cardNumber: String?,
    private val aliasCC: String?
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "body",
            mapOf("merchantId" to merchantId),
            escape = true,
            block = PmethodRequestBlock(pmethod, cardNumber, aliasCC)
        )
    }
}
