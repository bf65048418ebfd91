/*
 * Pairs an image format with a url that may be null.
 */
package com.zalririx.common.domain.model

data class ImageMeta(
    val imageFormat: ImageFormat,
    val url: String?
)
