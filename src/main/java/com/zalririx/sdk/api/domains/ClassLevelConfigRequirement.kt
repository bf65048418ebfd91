/*
 * Class-level setting from CommunityConfig.classLevel(): available, or fixed first or second.
 */
package com.zalririx.sdk.api.domains

enum class ClassLevelConfigRequirement {

    AVAILABLE,

    FIXED_FIRST,

    FIXED_SECOND,
}
