/*
 * Writes the children of a request on an existing UPP transaction: its id, parameters, custom
 * parameters, request type, an optional acqAuthorizationCode and the two options.
 */
package app.gateway.xml

import app.gateway.transaction.UppTransactionRequest

class UppTransactionBuilder(
  val transaction: UppTransactionRequest,
  val parameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    // The !! throws NullPointerException when uppTransactionId is null, before anything has been
    // written.
    x.textElement("uppTransactionId", transaction.uppTransactionId!!)
    XmlWriter.appendParameters(x, parameters)
    XmlWriter.appendCustomParameters(x, transaction.customParameters)
    x.textElement("reqtype", transaction.requestType.code)
    transaction.acqAuthorizationCode?.let { x.textElement("acqAuthorizationCode", it) }
    XmlWriter.appendOptions(x, transaction.firstOption, transaction.secondOption)
  }
}
