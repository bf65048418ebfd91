/*
 * Writes a transaction element with the TransactionInfo's refNo as its refno attribute and nests
 * AmountRequestBlock. The output is transaction, then request, then refno2, refno3, amount and the
 * other fixed fields.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda
import transaction.TransactionInfo

internal class TransactionHeaderBlock(
    private val transactionInfo: TransactionInfo,
    private val properties: Map<String, Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "transaction",
            mapOf("refno" to transactionInfo.refNo),
            block = AmountRequestBlock(transactionInfo, properties),
            escape = true
        )
    }
}
