/*
 * String wrapper that checks on construction that its value parses as a yyyy-MM-dd date.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

@JvmInline
@Serializable
value class ISO8601Date(val value: String) {

    init {
        // Rejects values that do not parse as yyyy-MM-dd
        try {
            // Parsing reads only a leading date, so "2024-01-01T10:00" still passes.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }

    }
}
