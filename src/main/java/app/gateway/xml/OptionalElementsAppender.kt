/*
 * Appends the request's details, billing address and merchant info to the builder through
 * CryptoConfig, in that order, skipping any that is null.
 */
package app.gateway.xml

import model.AuthorizationRequest

internal class OptionalElementsAppender(
    private val request: AuthorizationRequest,
) : (XmlBuilder) -> Unit {

    override fun invoke(xml: XmlBuilder) {
        request.details?.let { CryptoConfig.appendTo(xml, it.toMap()) }
        request.billingAddress?.let { CryptoConfig.appendTo(xml, it.toMap()) }
        request.merchantInfo?.let { CryptoConfig.appendTo(xml, it.info) }
    }
}
