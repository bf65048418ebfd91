/*
 * Serializable enum of three constants, serialized as the strings in their SerialName annotations
 * instead of the constant names.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DailyReceiptConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,
    @SerialName("fixedEnabled")
    FIXED_ENABLED,
    @SerialName("fixedDisabled")
    FIXED_DISABLED,
}
