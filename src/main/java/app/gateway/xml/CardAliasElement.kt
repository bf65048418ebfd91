/*
 * Builds the XML text for an alias request: a single aliasCCService element whose content
 * requestBody fills from the given arguments.
 */
package app.gateway.xml

import ch.datatrans.payment.paymentmethods.Card

/**
 * Returns a String because buildXML runs the block on a new builder and renders its output.
 */
fun cardAlias(
    alias: String,
    headers: Map<String, String>,
    options: Map<String, String>,
    card: Card,
    securityCode: String,
) = buildXML {
    element("aliasCCService", mapOf("version" to 1)) {
        requestBody(
            alias = alias,
            card = card,
            securityCode = securityCode,
            headers = headers,
            options = options
        )
    }
}
