/*
 * Fare type setting from CommunityConfig.fareType(): available, or fixed full or half.
 */
package com.zalririx.sdk.api.domains

enum class FareTypeConfigRequirement {

    AVAILABLE,

    FIXED_FULL,

    FIXED_HALF,
}
