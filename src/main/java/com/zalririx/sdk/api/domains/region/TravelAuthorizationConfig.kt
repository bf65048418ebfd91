package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement

/**
 * Configuration of Travel Authorization support
 *
 * @property fareType [FareTypeConfigRequirement] specifies if the field is optional or disabled
 * @property classLevel [ClassLevelConfigRequirement] specifies if the field is optional, disabled or optional local only, and its default value
 */
data class TravelAuthorizationConfig(
        val fareType: FareTypeConfigRequirement,
        val classLevel: ClassLevelConfigRequirement,
        val showClassLevel: Boolean
)
