/*
 * Writes a body element whose merchantId attribute comes from the MerchantConfig. It passes its
 * other arguments unchanged to TransactionBlock, forming the chain body, then transaction, then
 * request, then RequestDetails.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.internal.Lambda
import authorization.AuthorizationRequest
import authorization.MerchantConfig

internal class BodyBlock(
    private val paymentDetails: AuthorizationRequest,
    private val transactionContext: MerchantConfig,
    private val paymentMethodType: PaymentMethodType,
    private val value: Any?,
    private val properties: Map<String, Any>,
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element(
            "body",
            mapOf("merchantId" to transactionContext.merchantId),
            escape = true,
            block = TransactionBlock(
                paymentDetails,
                transactionContext,
                paymentMethodType,
                value,
                properties
            )
        )
    }
}
