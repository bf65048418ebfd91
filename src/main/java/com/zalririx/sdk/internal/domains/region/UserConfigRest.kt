/*
 * Describes the serializable user configuration payload, with a requirement setting for each
 * profile field, daily receipt settings and a nullable app rating prompt block.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import com.zalririx.sdk.internal.domains.DailyReceiptConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rating prompt property maps to the JSON key appRatingPrompt, while every other property uses
 * its own name as its key.
 */
@Serializable
internal data class UserConfigRest(
    val firstName: ConfigRequirementRest,
    val lastName: ConfigRequirementRest,
    val dateOfBirth: ConfigRequirementRest,
    val financeEmail: ConfigRequirementRest,
    val dailyReceipt: DailyReceiptConfigRequirementRest,
    @SerialName("appRatingPrompt") val appRatingPromptConfig: AppRatingPromptConfigRest?,
)
