package com.zalririx.common.domain.model

/**
 * Represents how a user data field should be handled in the community configuration.
 */
enum class ConfigRequirement {
    REQUIRED,
    OPTIONAL,
    /**
     * Three states, set per personal data field in CommunityConfig.
     */
    NOT_AVAILABLE
}
