/*
 * Appends both maps as children of the current element in two passes, with parameters before
 * extraParameters.
 */
package app.gateway.xml

class RequestParamsBuilder(
  val parameters: Map<String, Any>,
  val extraParameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    XmlWriter.appendParameters(x, parameters)
    XmlWriter.appendParameters(x, extraParameters)
  }
}
