/*
 * Writes a transaction element whose refno attribute is the merchant config's reference number,
 * and fills it by running an AuthorizationRequestBuilder in the element's scope. Every constructor
 * value is passed through unchanged and in the same order.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import model.ClientConfig
import model.MerchantConfig
import requests.AuthorizeRequest
import kotlin.jvm.internal.Ref

internal class TransactionElementBuilder2(
    private val payment: MerchantConfig,
    private val savedPaymentMethod: SavedPaymentMethod,
    private val amountHolder: Ref.ObjectRef<*>,
    private val currencyHolder: Ref.ObjectRef<*>,
    private val metaInformation: Map<String, String>,
    private val options: AuthorizeRequest,
    private val walletToken: String,
    private val cardInfo: ClientConfig,
    private val counterHolder: Ref.ObjectRef<*>,
) : (XmlBuilder) -> Unit {

    override fun invoke(xml: XmlBuilder) {
        xml.element("transaction", attributes = mapOf("refno" to payment.referenceNumber)) {
            // The three Ref.ObjectRef holders are passed as the same objects, so anything the
            // inner builder stores in them is also seen by whoever created them.
            AuthorizationRequestBuilder(
                payment, savedPaymentMethod, amountHolder, currencyHolder,
                metaInformation, options, walletToken, cardInfo, counterHolder
            ).invoke(this)
        }
    }
}
