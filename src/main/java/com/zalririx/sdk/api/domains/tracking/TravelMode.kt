package com.zalririx.sdk.api.domains.tracking

/**
 * Defines the mode of the trip
 */
enum class TravelMode {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal and compareTo results.
     */
    CICO,
    BIBO
}
