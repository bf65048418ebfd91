/*
 * Describes a one-time traveler type with its companion limit and display texts, where the
 * description is optional.
 */
package com.zalririx.common.domain.model

data class OneTimeCompanionConfiguration(
    val externalType: OneTimeTravelerType,
    val maximumCompanions: Int,
    val displayName: String,
    val displayDescription: String?,
)
