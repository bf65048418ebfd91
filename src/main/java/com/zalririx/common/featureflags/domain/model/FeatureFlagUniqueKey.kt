/*
 * Wraps a flag key; construction throws IllegalArgumentException if it is blank or contains
 * whitespace.
 */
package com.zalririx.common.featureflags.domain.model

@JvmInline
value class FeatureFlagUniqueKey(val key: String) {
    init {
        require(key.isNotBlank()) { "\"$key\" is blank" }
        // Comparing against the whitespace-stripped key catches inner spaces, as in "a b", which
        // the blank check accepts.
        require(key == key.filterNot { it.isWhitespace() }) { "\"$key\" contains white spaces" }
    }
}
