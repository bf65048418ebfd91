/*
 * Emits a dccService element with version 1 and passes the four strings unchanged, in order, to
 * DccBlock.
 */
package app.gateway.xml

class DccServiceBuilder(
  val first: String,
  val second: String,
  val third: String,
  val fourth: String,
) : (XmlBuilder) -> Unit {
  override fun invoke(x: XmlBuilder) {
    x.element(
      name = "dccService",
      attributes = mapOf("version" to 1),
      content = DccBlock(first, second, third, fourth),
    )
  }
}
