/*
 * Serializable settings holding one flag, written as "hasExtent" when serialized.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TrackingParameters(
    @SerialName("hasExtent")
    public val hasExtent: Boolean
)
