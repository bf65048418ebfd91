package com.zalririx.sdk.api.domains

/**
 * A kind of companion that may travel along, with its limit and whether it needs passes.
 */
sealed interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Bike : SupportedCompanionConfiguration

    interface Dog : SupportedCompanionConfiguration

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }
}
