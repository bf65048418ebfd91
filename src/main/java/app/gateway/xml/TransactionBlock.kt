/*
 * Writes a transaction element whose refno attribute is the MerchantConfig's reference number,
 * escaped by XmlBuilder like every attribute value. It delegates its children to
 * TransactionRequestBlock and forwards value untouched as that block's request value.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.internal.Lambda
import authorization.AuthorizationRequest
import authorization.MerchantConfig

internal class TransactionBlock(
    private val paymentDetails: AuthorizationRequest,
    private val transactionContext: MerchantConfig,
    private val paymentMethodType: PaymentMethodType,
    private val value: Any?,
    private val properties: Map<String, Any>,
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "transaction",
            mapOf("refno" to transactionContext.refNo),
            escape = true,
            block = TransactionRequestBlock(
                paymentDetails,
                transactionContext,
                paymentMethodType,
                value,
                properties
            )
        )
    }
}
