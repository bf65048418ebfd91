package com.zalririx.sdk.api.domains.tracking

/**
 * Fare type.
 */
public enum class FareType {
    /**
     * Full fare.
     */
    FULL,

    /**
     * Half fare.
     */
    HALF,

    /**
     * Child fare.
     */
    CHILD,

    /**
     * Youth fare.
     */
    YOUTH,

    /**
     * Reduced fare.
     */
    REDUCED,

    /**
     * Senior fare.
     */
    SENIOR,
}
