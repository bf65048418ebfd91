/*
 * Serializable announcement that groups image metadata entries, display text and a link, with
 * every field nullable.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AnnouncementRest(
    @SerialName("image") val image: List<ImageMetaRest>?,
    @SerialName("displayTitle") val title: String?,
    @SerialName("displayDescription") val description: String?,
    @SerialName("link") val link: LinkRest?
)
