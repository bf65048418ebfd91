/*
 * Writes up to three optional property groups in this order: authorization details, billing
 * address and merchant info. Any group that is null is skipped.
 */
package app.gateway.xml

internal class OptionalFieldsBuilder(private val result: AuthorizeRequest) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        result.authorizationDetails?.let { details ->
            val map = details.toMap()
            b.writeProperties(map)
        }
        result.billingAddress?.let { address ->
            b.writeProperties(address.toMap())
        }
        result.merchantInfo?.let { merchantInfo ->
            b.writeProperties(merchantInfo.properties)
        }
    }
}
