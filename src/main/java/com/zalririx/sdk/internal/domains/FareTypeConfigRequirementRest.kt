/*
 * Serializable enum with three constants whose serialized form is the SerialName string, such as
 * fixedHalf for FIXED_HALF.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FareTypeConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,
    @SerialName("fixedFull")
    FIXED_FULL,
    @SerialName("fixedHalf")
    FIXED_HALF,
}
