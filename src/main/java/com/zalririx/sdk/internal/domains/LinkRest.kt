/*
 * Serializable link pair mapping the JSON keys displayLabel and url onto a nullable label and url.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LinkRest(
    @SerialName("displayLabel") val label: String?,
    @SerialName("url") val url: String?
)
