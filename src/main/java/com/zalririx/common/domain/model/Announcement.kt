/*
 * Announcement content where each field, including the image list, may be null.
 */
package com.zalririx.common.domain.model

public data class Announcement(
    val images: List<ImageMeta>?,
    val title: String?,
    val description: String?,
    val link: Link?,
)
