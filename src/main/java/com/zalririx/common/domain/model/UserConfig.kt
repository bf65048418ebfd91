/*
 * Sets requirements for user fields and daily receipts, plus an app rating prompt config that may
 * be null.
 */
package com.zalririx.common.domain.model

data class UserConfig(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptRequirement,
    val appRatingPromptConfig: AppRatingPromptConfig?,
)
