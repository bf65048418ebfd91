package com.zalririx.common.domain.model

/**
 * This is the data type that describes configuration relevant to companions of travelers
 *
 * @param usesOneTimeCompanions: Whether the region supports one-time companions
 * @param maximumCompanions: The maximum number of companions supported
 * @param supportedCompanions: The companion types supported in the region
 * @param supportedOneTimeCompanions: The one-time companion types supported in the region
 * @param validationRule: The validation rule companions should follow
 */
data class RegionCompanionsConfiguration(
    val usesOneTimeCompanions: Boolean,
    val maximumCompanions: Int,
    val supportedCompanions: List<CompanionConfiguration>,
    val supportedOneTimeCompanions: List<OneTimeCompanionConfiguration>,
    val validationRule: OneTimeCompanionValidationRule,
)
