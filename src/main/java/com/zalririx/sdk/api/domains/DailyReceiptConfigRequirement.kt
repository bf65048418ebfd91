/*
 * Daily receipt setting from CommunityConfig.dailyReceipt(): available, fixed enabled or disabled.
 */
package com.zalririx.sdk.api.domains

enum class DailyReceiptConfigRequirement {

    AVAILABLE,

    FIXED_ENABLED,

    FIXED_DISABLED,
}
