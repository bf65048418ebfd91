package com.zalririx.common.domain.model

/**
 * Represents a fare type.
 */
enum class FareType {
    /**
     * FareTypeRequirement can fix only FULL or HALF among these six.
     */
    FULL,
    HALF,
    CHILD,
    YOUTH,
    REDUCED,
    SENIOR
}
