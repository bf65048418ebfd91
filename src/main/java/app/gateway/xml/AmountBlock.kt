/*
 * Writes the children of a transaction request: optional refno2 and refno3, then amount, currency,
 * uppTransactionId and a fixed reqtype of DOA, followed by whatever XmlWriter.write emits from the
 * properties map. AmountRequestBlock nests these inside its request element.
 */
package app.gateway.xml

import kotlin.jvm.internal.Lambda
import transaction.TransactionInfo

internal class AmountBlock(
    private val transactionInfo: TransactionInfo,
    private val properties: Map<String, Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        // Each reference is written only when non-null, so a missing one leaves no empty element
        // behind.
        if (transactionInfo.refNo2 != null) {
            builder.textElement("refno2", transactionInfo.refNo2)
        }
        if (transactionInfo.refNo3 != null) {
            builder.textElement("refno3", transactionInfo.refNo3)
        }
        builder.element(
            "amount",
            text = transactionInfo.amount.toString(),
            escape = true
        )
        builder.textElement("currency", transactionInfo.currency)
        builder.textElement("uppTransactionId", transactionInfo.transactionId)
        builder.textElement("reqtype", "DOA")

        XmlWriter.write(
            builder,
            properties
        )
    }
}
