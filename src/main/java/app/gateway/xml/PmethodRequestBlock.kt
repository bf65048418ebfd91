/*
 * Wraps PmethodBlock's elements in a request element, passing the three arguments through
 * unchanged for MerchantBodyBlock's body.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda

internal class PmethodRequestBlock(
    private val pmethod: String,
    private val cardNumber: String?,
    private val aliasCC: String?
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element("request", block = PmethodBlock(pmethod, cardNumber, aliasCC), escape = true)
    }
}
