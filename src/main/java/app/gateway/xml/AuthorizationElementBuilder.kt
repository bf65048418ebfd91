/*
 * Writes an authorizationService element at version 5 whose body carries the merchant id as an
 * attribute. It then lets TransactionElementBuilder fill that body from the request, the merchant
 * config, the payment method type and the alias.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import model.AuthorizationRequest
import model.MerchantConfig

internal class AuthorizationElementBuilder(
    val authorizationRequest: AuthorizationRequest,
    val merchantConfig: MerchantConfig,
    val paymentMethodType: PaymentMethodType,
    val alias: String,
    private val merchantProperties: Map<String, String>
) : (XmlBuilder) -> Unit {
    override fun invoke(xmlBuilder: XmlBuilder) {
        xmlBuilder.element("authorizationService", attributes = mapOf("version" to 5)) {
            element("body", attributes = mapOf("merchantId" to merchantConfig.merchantId)) {
                TransactionElementBuilder(
                    authorizationRequest, merchantConfig, paymentMethodType, alias, merchantProperties
                )(this)
            }
        }
    }
}
