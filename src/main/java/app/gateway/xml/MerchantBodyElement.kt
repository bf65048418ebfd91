/*
 * Wraps the transaction content in a body element tagged with the merchant's id, and forwards
 * every argument unchanged to transactionBody, which writes the children.
 */
package app.gateway.xml

import app.gateway.config.ClientConfig
import app.gateway.model.AuthorizeRequest
import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

fun XmlBuilder.merchantBody(
    merchant: MerchantConfig,
    method: SavedPaymentMethod,
    encryptedAmount: String?,
    encryptedCurrency: String?,
    options: Map<String, String>,
    config: ClientConfig,
    refNo: String,
    authorizeRequest: AuthorizeRequest,
    googlePayData: String?,
) = element("body", mapOf("merchantId" to merchant.merchantId)) {
    // The arguments are positional, so their order must match transactionBody's parameter list.
    transactionBody(
        merchant,
        method,
        encryptedAmount,
        encryptedCurrency,
        options,
        config,
        refNo,
        authorizeRequest,
        googlePayData
    )
}
