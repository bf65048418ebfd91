/*
 * Emits one parameter element per entry, named by its key, in the map's iteration order; an empty
 * map emits nothing.
 */
package app.gateway.xml

internal class ParameterBuilder(private val parameters: Map<String, String>) : (XmlBuilder) -> Unit {
    override fun invoke(b: XmlBuilder) {
        for ((key, value) in parameters) {
            b.element("parameter", mapOf("name" to key), value)
        }
    }
}
