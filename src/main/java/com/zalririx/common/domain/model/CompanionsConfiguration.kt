/*
 * Pairs an overall companion limit with the list of per-type settings.
 */
package com.zalririx.common.domain.model

data class CompanionsConfiguration(
    val maximumCompanions: Int,
    val supportedCompanions: List<CompanionConfiguration>
)
