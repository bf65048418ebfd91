/*
 * Wraps a feedback id string; construction throws IllegalArgumentException for blank or
 * whitespace-only values.
 */
package com.zalririx.common.domain.model

@JvmInline
value class JourneyFeedbackId(
    val value: String,
) {
    init {
        require(value.isNotBlank()) { "JourneyFeedbackId cannot be blank" }
    }
}
