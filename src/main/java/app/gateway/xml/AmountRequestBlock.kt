/*
 * Wraps AmountBlock's fields in a request element, so TransactionHeaderBlock's output reads
 * transaction, then request, then the amount fields.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda
import transaction.TransactionInfo

internal class AmountRequestBlock(
    private val transactionInfo: TransactionInfo,
    private val properties: Map<String, Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "request",
            block = AmountBlock(transactionInfo, properties),
            escape = true
        )
    }
}
