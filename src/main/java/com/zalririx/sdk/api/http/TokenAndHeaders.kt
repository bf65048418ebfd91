/*
 * Holds an optional token and extra request headers, and rejects at construction any header key
 * that is not a CustomHeader value.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.CustomHeader
import kotlinx.serialization.Serializable

@Serializable
data class TokenAndHeaders(
    val token: String? = null,
    val headers: Map<String, String> = mapOf(),
) {
    init {
        val headerNames = CustomHeader.values().map { it.headerValue }
        // Keys must match exactly and case-sensitively. For example, the map {"X-Other" to "1"}
        // leaves "X-Other" as invalid, and require throws IllegalArgumentException.
        val invalidNames = headers.keys - headerNames.toSet()
        require(invalidNames.isEmpty()) {
            "Invalid header name(s) $invalidNames not in $headerNames"
        }
    }

    companion object {

        const val tokenHeaderName = "accesstoken"

        /**
         * With no token and an empty map, validation always passes.
         */
        val empty: TokenAndHeaders = TokenAndHeaders()
    }

}
