package com.zalririx.common.domain.model

/**
 * Represents fare type settings in the community configuration.
 */
enum class FareTypeRequirement {
    AVAILABLE,
    /**
     * Fixed options cover just two of the six FareType values.
     */
    FIXED_FULL,
    FIXED_HALF
}
