/*
 * Wraps the detailed request fields in a request element without attributes or text. All five
 * arguments go unchanged to RequestDetails, including requestValue, which BodyBlock and
 * TransactionBlock pass down as value.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.internal.Lambda
import authorization.AuthorizationRequest
import authorization.MerchantConfig

internal class TransactionRequestBlock(
    private val paymentDetails: AuthorizationRequest,
    private val transactionContext: MerchantConfig,
    private val paymentMethodType: PaymentMethodType,
    private val requestValue: Any?,
    private val properties: Map<String, Any>,
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        builder.element("request", block = RequestDetails(
            paymentDetails,
            transactionContext,
            paymentMethodType,
            requestValue,
            properties
        ), escape = true)
    }
}
