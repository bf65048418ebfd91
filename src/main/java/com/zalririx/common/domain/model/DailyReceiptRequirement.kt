package com.zalririx.common.domain.model

/**
 * Represents daily receipt settings in the community configuration.
 */
enum class DailyReceiptRequirement {
    AVAILABLE,
    /**
     * FIXED_ values name one receipt setting instead of AVAILABLE.
     */
    FIXED_ENABLED,
    FIXED_DISABLED
}
