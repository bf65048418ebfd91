/*
 * A serializable pairing of one Polygon geometry with a type field that defaults to "Feature".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Feature(
    @SerialName("geometry")
    val geometry: Polygon,
    @SerialName("type")
    val type: String = "Feature"
)
