/*
 * Pairs a URL with a request body; the secondary constructor form-encodes a parameter map into
 * that body through FormEncoder.
 */
package app.gateway.xml

internal class PostPayload(
    val url: String,
    val data: ByteArray
) {
    constructor(url: String, encoding: String, parameters: Map<String, List<String>>) : this(
        url,
        FormEncoder.encodeForm(parameters, encoding)
    )
}
