/*
 * Serializable enum of three constants, each stored under its SerialName string rather than its
 * Kotlin name.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ClassLevelConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,
    @SerialName("fixedFirst")
    FIXED_FIRST,
    @SerialName("fixedSecond")
    FIXED_SECOND,
}
