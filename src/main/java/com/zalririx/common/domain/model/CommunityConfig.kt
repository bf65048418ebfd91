/*
 * Groups a community's per-field requirement settings, the showClassLevel flag, an optional
 * mgmCampaignAmount and the companion limits into one value.
 */
package com.zalririx.common.domain.model

data class CommunityConfig(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptRequirement,
    val fareType: FareTypeRequirement,
    val classLevel: ClassLevelRequirement,
    val showClassLevel: Boolean,
    val mgmCampaignAmount: MgmCampaignAmount?,
    val companionsConfiguration: CompanionsConfiguration
)
