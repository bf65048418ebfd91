/*
 * Serializable enum of three requirement levels, each written and read as its SerialName string.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ConfigRequirementRest {
    @SerialName("required")
    REQUIRED,
    @SerialName("optional")
    OPTIONAL,
    @SerialName("notAvailable")
    NOT_AVAILABLE,
}
