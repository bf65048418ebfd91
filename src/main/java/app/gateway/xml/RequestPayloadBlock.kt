/*
 * Writes a request element whose children come from PaymentDataElement, passing the merchant
 * config, payment method type, wallet id and properties through unchanged. WalletTransactionBlock
 * nests it inside walletTransaction.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.internal.Lambda
import authorization.MerchantConfig

internal class RequestPayloadBlock(
    private val transactionContext: MerchantConfig,
    private val paymentMethodType: PaymentMethodType,
    private val walletId: String,
    private val properties: Map<String, Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "request",
            block = PaymentDataElement(transactionContext, paymentMethodType, walletId, properties),
            escape = true
        )
    }
}
