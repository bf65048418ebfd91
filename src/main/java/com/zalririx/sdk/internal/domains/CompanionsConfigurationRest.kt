package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.internal.domains.region.Human
import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How many companions a community allows, in all and per kind, as the server sends it.
 */
@Serializable
internal data class CompanionsConfigurationRest(
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
)

/**
 * Maps the companions configuration to the public types. A kind other than human, dog or bike is
 * left out; a personal detail a human entry does not mention is not available.
 */
internal object CompanionsConfigurationRestConverter {
    fun toDomain(rest: CompanionsConfigurationRest): CompanionsConfiguration = CompanionsConfiguration(
        maximumCompanions = rest.maximumCompanions,
        supportedCompanions = rest.supportedCompanions.mapNotNull(::toDomain),
    )

    private fun toDomain(rest: SupportedCompanionConfigurationRest): SupportedCompanionConfiguration? =
        when (rest.type) {
            "human" -> Human(
                maximumCompanions = rest.maximumCompanions,
                passes = rest.passes.toDomain(),
                dateOfBirth = rest.dateOfBirth.toDomain(),
                firstName = rest.firstName.toDomain(),
                lastName = rest.lastName.toDomain(),
            )
            "dog" -> Dog(rest.maximumCompanions, rest.passes.toDomain())
            "bike" -> Bike(rest.maximumCompanions, rest.passes.toDomain())
            else -> null
        }

    private fun ConfigRequirementRest?.toDomain(): ConfigRequirement = when (this) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE, null -> ConfigRequirement.NOT_AVAILABLE
    }

    private data class Dog(
        override val maximumCompanions: Int,
        override val passes: ConfigRequirement,
    ) : SupportedCompanionConfiguration.Dog
}
