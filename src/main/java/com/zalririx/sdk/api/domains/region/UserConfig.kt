package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement

/**
 * Configuration of fields on the user's personal data
 *
 * @property firstName configuration of user's first name
 * @property lastName configuration of user's last name
 * @property dateOfBirth configuration of user's date of birth
 * @property financeEmail configuration of user's finance e-mail
 * @property dailyReceipt configuration of user's daily receipt
 * @property appRatingPromptConfig configuration of user's app rating prompt on trip scenario
 */
data class UserConfig(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptConfigRequirement,
    val appRatingPromptConfig: AppRatingPromptConfig?
)
