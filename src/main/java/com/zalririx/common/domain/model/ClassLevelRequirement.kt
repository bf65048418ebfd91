package com.zalririx.common.domain.model

/**
 * Represents how class level should be handled in the community configuration.
 */
enum class ClassLevelRequirement {
    AVAILABLE,
    /**
     * FIXED_ values name one class level instead of AVAILABLE.
     */
    FIXED_FIRST,
    FIXED_SECOND
}
