/*
 * Serializable model of an image, given by its format string and URI.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PtoImageResponse(
    val format: String,
    val uri: String,
)
