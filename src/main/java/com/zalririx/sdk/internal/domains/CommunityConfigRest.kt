/*
 * Holds the community configuration as read from JSON and answers the CommunityConfig domain
 * interface from those decoded fields. Each requirement accessor maps its REST enum onto the
 * matching domain enum. Companions are handed to a separate converter, and the JSON key
 * "companionsConfig" fills the companions property. The two nullable fields are either passed
 * through or given a default.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the constructor properties has a default value, so under kotlinx.serialization's
 * defaults every key, including the nullable ones, is expected in the incoming JSON.
 */
@Serializable
internal data class CommunityConfigRest(
    val firstName: ConfigRequirementRest,
    val lastName: ConfigRequirementRest,
    val dateOfBirth: ConfigRequirementRest,
    val financeEmail: ConfigRequirementRest,
    val dailyReceipt: DailyReceiptConfigRequirementRest,
    val fareType: FareTypeConfigRequirementRest,
    val classLevel: ClassLevelConfigRequirementRest,
    val mgmCampaignAmount: MgmCampaignAmount?,
    val showClassLevel: Boolean?,
    @SerialName("companionsConfig") val companions: CompanionsConfigurationRest,
) : CommunityConfig {
    /**
     * This when is an expression with no else branch, so adding a constant to the REST enum stops
     * compilation until it is mapped here; the other enum accessors rely on the same check.
     */
    override fun classLevel(): ClassLevelConfigRequirement = when (classLevel) {
        ClassLevelConfigRequirementRest.AVAILABLE -> ClassLevelConfigRequirement.AVAILABLE
        ClassLevelConfigRequirementRest.FIXED_FIRST -> ClassLevelConfigRequirement.FIXED_FIRST
        ClassLevelConfigRequirementRest.FIXED_SECOND -> ClassLevelConfigRequirement.FIXED_SECOND
    }

    /**
     * Conversion is not cached, so each call builds a new domain value from the stored REST
     * object.
     */
    override fun companions(): CompanionsConfiguration =
        CompanionsConfigurationRestConverter.toDomain(companions)

    override fun dailyReceipt(): DailyReceiptConfigRequirement = when (dailyReceipt) {
        DailyReceiptConfigRequirementRest.AVAILABLE -> DailyReceiptConfigRequirement.AVAILABLE
        DailyReceiptConfigRequirementRest.FIXED_ENABLED -> DailyReceiptConfigRequirement.FIXED_ENABLED
        DailyReceiptConfigRequirementRest.FIXED_DISABLED -> DailyReceiptConfigRequirement.FIXED_DISABLED
    }

    /**
     * dateOfBirth, financeEmail, firstName and lastName use this same constant-by-constant mapping
     * from ConfigRequirementRest to ConfigRequirement.
     */
    override fun dateOfBirth(): ConfigRequirement = when (dateOfBirth) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
    }

    override fun fareType(): FareTypeConfigRequirement = when (fareType) {
        FareTypeConfigRequirementRest.AVAILABLE -> FareTypeConfigRequirement.AVAILABLE
        FareTypeConfigRequirementRest.FIXED_FULL -> FareTypeConfigRequirement.FIXED_FULL
        FareTypeConfigRequirementRest.FIXED_HALF -> FareTypeConfigRequirement.FIXED_HALF
    }

    override fun financeEmail(): ConfigRequirement = when (financeEmail) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
    }

    override fun firstName(): ConfigRequirement = when (firstName) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
    }

    override fun lastName(): ConfigRequirement = when (lastName) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
    }

    /**
     * Returned as-is, so a null from the payload reaches callers unchanged.
     */
    override fun mgmCampaignAmount(): MgmCampaignAmount? = mgmCampaignAmount

    /**
     * A null decoded value falls back to true, while an explicit false stays false.
     */
    override fun showClassLevel(): Boolean = showClassLevel ?: true
}
