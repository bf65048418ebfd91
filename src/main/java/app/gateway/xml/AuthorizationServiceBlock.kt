/*
 * Opens an authorizationService element with a version attribute of 5 and passes every constructor
 * argument unchanged to MerchantBodyElement, which writes the children. The three Ref.ObjectRef
 * fields are mutable boxes, so anything the nested builder reads or assigns through them is shared
 * with every other holder of the same box.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import authorization.AuthorizationRequest
import authorization.ClientConfig
import authorization.MerchantConfig
import payment.AuthorizeRequest

internal class AuthorizationServiceBlock(
    private val transactionContext: MerchantConfig,
    private val savedPaymentMethod: SavedPaymentMethod,
    private val paymentBlock: Ref.ObjectRef<AuthorizationRequest>,
    private val detailsBlock: Ref.ObjectRef<PaymentMethodRequest?>,
    private val properties: Map<String, Any>,
    private val paymentDetails: AuthorizeRequest,
    private val merchantId: String,
    private val config: ClientConfig,
    private val extraBlock: Ref.ObjectRef<Any>
) : Lambda<Unit>(1), (XmlBuilder) -> Unit {
    override operator fun invoke(builder: XmlBuilder) {
        // The positional true selects the overload whose third parameter is escape, so the empty
        // text is escaped, and the attribute value 5 is written through toString.
        builder.element("authorizationService", mapOf("version" to 5), true, block = MerchantBodyElement(
            transactionContext,
            savedPaymentMethod,
            paymentBlock,
            detailsBlock,
            properties,
            paymentDetails,
            merchantId,
            config,
            extraBlock
        ))
    }
}
