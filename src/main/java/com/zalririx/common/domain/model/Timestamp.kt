package com.zalririx.common.domain.model

/**
 * Represents a moment in time.
 * This value object is always non-negative.
 */
@JvmInline
value class Timestamp(val value: Long) {
    /**
     * Runs on every construction, so Timestamp(-1) throws IllegalArgumentException while
     * Timestamp(0) is accepted.
     */
    init {
        require(value >= 0) { "Timestamp cannot hold negative value!" }
    }
}
