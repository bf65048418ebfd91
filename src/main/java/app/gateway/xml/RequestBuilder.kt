/*
 * Writes the children of an INIT request: amount, currency, method identifier and request type, an
 * optional alias, then parameters, custom parameters and the merchant's two options, in that
 * order.
 */
package app.gateway.xml

import app.gateway.model.AuthorizationRequest
import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class RequestBuilder(
  val request: AuthorizationRequest,
  val merchant: MerchantConfig,
  val paymentMethodType: PaymentMethodType,
  val aliasCC: String?,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.textElement("sub_pmethod", "INIT")
    // The amount is written through toString, so its text follows the amount's own type.
    x.element("amount", attributes = null, value = merchant.amount.toString())
    x.textElement("currency", merchant.currency)
    x.textElement("pmethod", paymentMethodType.identifier)
    x.textElement("reqtype", request.requestType.code)
    // A null aliasCC leaves the element out instead of writing it empty.
    aliasCC?.let { x.textElement("aliasCC", it) }
    XmlWriter.appendParameters(x, parameters)
    XmlWriter.appendCustomParameters(x, request.customParameters)
    XmlWriter.appendOptions(x, merchant.firstOption, merchant.secondOption)
  }
}
