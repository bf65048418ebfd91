/*
 * Opens a request element and hands its contents to AliasRequestBody, passing every constructor
 * value through unchanged.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import authorization.AuthorizeRequest
import model.ClientConfig
import model.MerchantConfig

internal class AuthorizationRequestBuilder(
    val merchantConfig: MerchantConfig,
    val savedPaymentMethod: SavedPaymentMethod,
    val amountRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val currencyRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val metaInformation: Map<String, String>,
    val callbackContext: AuthorizeRequest,
    val alias: String,
    val registrationContext: ClientConfig,
    val tokenRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) : (XmlBuilder) -> Unit {
    override fun invoke(xmlBuilder: XmlBuilder) {
        xmlBuilder.element("request") {
            AliasRequestBody(
                merchantConfig,
                savedPaymentMethod,
                amountRef,
                currencyRef,
                metaInformation,
                callbackContext,
                alias,
                registrationContext,
                tokenRef
            )(this)
        }
    }
}
