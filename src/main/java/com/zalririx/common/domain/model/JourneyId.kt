/*
 * Wraps a journey id string; blank values throw "JourneyId cannot be empty!".
 */
package com.zalririx.common.domain.model

@JvmInline
value class JourneyId(val value: String) {
    init {
        require(value.isNotBlank()) { "JourneyId cannot be empty!" }
    }
}
