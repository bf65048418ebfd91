package com.zalririx.sdk.api.domains

/**
 * How many companions a traveller may take, in all and per kind.
 */
data class CompanionsConfiguration(
    val maximumCompanions: Int,
    val supportedCompanions: List<SupportedCompanionConfiguration>,
)
