/*
 * Bundles fare-type and class-level requirements with a flag for showing the class level.
 */
package com.zalririx.common.domain.model

data class TravelAuthorizationConfig(
    val fareType: FareTypeRequirement,
    val classLevel: ClassLevelRequirement,
    val showClassLevel: Boolean,
)
