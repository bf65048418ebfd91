/*
 * Emits an authorizationService element with version 5, and AuthorizationBodyBuilder writes its
 * content from the same five values.
 */
package app.gateway.xml

import app.gateway.model.AuthorizationRequest
import app.gateway.model.MerchantConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * Like the other builders here, it is passed as content to XmlBuilder.element, so nested builders
 * form the document from the outside in.
 */
class AuthorizationServiceBuilder(
  val request: AuthorizationRequest,
  val merchant: MerchantConfig,
  val paymentMethodType: PaymentMethodType,
  val payload: Any,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "authorizationService",
      attributes = mapOf("version" to 5),
      content = AuthorizationBodyBuilder(request, merchant, paymentMethodType, payload, parameters),
    )
  }
}
