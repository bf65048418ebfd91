/*
 * Wraps an audience string and rejects blank or whitespace-only values at construction.
 */
package com.zalririx.sdk.internal.oidc

internal data class Audience(val value: String) {

    init {
        require(!value.isBlank()) { "audience must not be blank: '$value'" }
    }
}
