/*
 * Serializable inline wrapper for a String; a blank value throws IllegalArgumentException.
 */
package com.zalririx.common.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ISO8601Date(
        val value: String
) {
    init {
        // Only blankness is checked; the text is never parsed as a date.
        require(value.isNotBlank())
    }
}
