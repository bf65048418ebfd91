/*
 * Wraps the output of RequestBuilder in a request element and forwards every argument unchanged,
 * so a null aliasCC still yields no aliasCC child.
 */
package app.gateway.xml

import app.gateway.model.AuthorizationRequest
import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class RequestElementBuilder(
  val request: AuthorizationRequest,
  val merchant: MerchantConfig,
  val paymentMethodType: PaymentMethodType,
  val aliasCC: String?,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "request",
      content = RequestBuilder(
        request = request,
        merchant = merchant,
        paymentMethodType = paymentMethodType,
        aliasCC = aliasCC,
        parameters = parameters,
      ),
    )
  }
}
