/*
 * Describes companion rules for a region: a one-time flag, a maximum count, the supported regular
 * and one-time companion types, and custom validation names.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class RegionCompanionsConfiguration(
    val usesOneTimeCompanions: Boolean,
    val maximumCompanions: Int,
    val supportedCompanions: List<SupportedCompanionConfiguration>,
    val supportedOneTimeCompanions: List<SupportedOneTimeCompanionConfiguration>,
    val customValidations: List<String>
)
