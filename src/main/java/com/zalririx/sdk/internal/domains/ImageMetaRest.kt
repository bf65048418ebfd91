/*
 * Serializable image entry with a format that decoding requires and a nullable URL;
 * AnnouncementRest holds a list of these.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageMetaRest(
    @SerialName("format") val imageFormat: ImageFormatRest,
    @SerialName("url") val url: String?
)
