/*
 * Turns a map of parameter names to value lists into a URL-encoded name=value body returned as
 * bytes; PostPayload uses it to build its data.
 */
package app.gateway.xml

import java.net.URLEncoder

internal object FormEncoder {

    /**
     * Each value yields its own pair, so {a: [1, 2], b: [3]} gives a=1&a=2&b=3. A name with an
     * empty list writes nothing, but the separator after it is still added, so {a: [], b: [3]}
     * gives &b=3.
     */
    fun encodeForm(parameters: Map<String, List<String>>, encoding: String): ByteArray {
        val encodedParams = StringBuilder()

        val parametersIterator = parameters.entries.iterator()

        while (parametersIterator.hasNext()) {
            val parameter = parametersIterator.next()

            val name = parameter.key.urlEncode(encoding)
            val valueIterator = parameter.value.iterator()

            while (valueIterator.hasNext()) {
                val value = valueIterator.next()

                val encodedValue = value.urlEncode(encoding);

                encodedParams.append(name)
                encodedParams.append("=")
                encodedParams.append(encodedValue)

                if (valueIterator.hasNext()) {
                    encodedParams.append("&")
                }
            }

            if (parametersIterator.hasNext()) {
                encodedParams.append("&")
            }
        }

        // The given encoding only affects percent-escaping; URLEncoder output is ASCII, so the
        // final UTF-8 conversion does not change it.
        return encodedParams.toString().toByteArray(charset = Charsets.UTF_8)
    }

    private fun String.urlEncode(encoding: String): String {
        return URLEncoder.encode(this, encoding);
    }

}
