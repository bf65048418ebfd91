/*
 * Writes a walletTransaction element with no attributes and nests RequestPayloadBlock, giving
 * walletTransaction, then request, then PaymentDataElement content, with all four arguments passed
 * through unchanged.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.internal.Lambda
import authorization.MerchantConfig

internal class WalletTransactionBlock(
    private val transactionContext: MerchantConfig,
    private val paymentMethodType: PaymentMethodType,
    private val walletId: String,
    private val properties: Map<String, Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "walletTransaction",
            block = RequestPayloadBlock(transactionContext, paymentMethodType, walletId, properties),
            escape = true
        )
    }
}
