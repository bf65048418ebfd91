/*
 * Writes the transaction element, using the merchant config's reference number as its refno
 * attribute. SubmitTransactionBuilder then fills it from the authorization options, the payment
 * method, the reference string and the extras.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class TransactionElementBuilder(
    private val options: AuthorizationRequest,
    private val payment: MerchantConfig,
    private val paymentMethod: PaymentMethodType,
    private val reference: String,
    private val extras: Map<String, String>,
) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        b.element("transaction", mapOf("refno" to payment.refNumber)) {
            SubmitTransactionBuilder(options, payment, paymentMethod, reference, extras).invoke(this)
        }
    }
}
