/*
 * Models, for kotlinx.serialization, one supported companion configuration: a type string, a
 * companion cap, and requirement settings for passes plus optional date of birth, first and last
 * name.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields lack defaults, so default Json settings still expect their keys, possibly
 * null.
 */
@Serializable
internal data class SupportedCompanionConfigurationRest(
    @SerialName("type")
    val type: String,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("passes")
    val passes: ConfigRequirementRest,
    @SerialName("dateOfBirth")
    val dateOfBirth: ConfigRequirementRest?,
    @SerialName("firstName")
    val firstName: ConfigRequirementRest?,
    @SerialName("lastName")
    val lastName: ConfigRequirementRest?,
)
