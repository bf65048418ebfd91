package com.zalririx.sdk.api.domains

/**
 * One rendition of an image: its format and where it is served.
 */
data class ImageMeta(
    val imageFormat: ImageFormat,
    val url: String?,
)
