/*
 * Emits a request element whose children come from RequestParamsBuilder, with both maps passed
 * through as given.
 */
package app.gateway.xml

class RequestWrapperBuilder(
  val parameters: Map<String, Any>,
  val extraParameters: Map<String, Any>,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "request",
      content = RequestParamsBuilder(parameters = parameters, extraParameters = extraParameters),
    )
  }
}
