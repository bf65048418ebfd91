/*
 * Per-community settings read through getters: each profile field gives a ConfigRequirement, while
 * fare type, class level and daily receipt use their own enums.
 */
package com.zalririx.sdk.api.domains

interface CommunityConfig {

    fun firstName(): ConfigRequirement

    fun lastName(): ConfigRequirement

    fun dateOfBirth(): ConfigRequirement

    fun financeEmail(): ConfigRequirement

    @Deprecated(Constants.COMPANIONS_DEPRECATED)
    fun companions(): CompanionsConfiguration

    fun mgmCampaignAmount(): MgmCampaignAmount?

    fun fareType(): FareTypeConfigRequirement

    fun classLevel(): ClassLevelConfigRequirement

    fun showClassLevel(): Boolean

    fun dailyReceipt(): DailyReceiptConfigRequirement
}
