/*
 * Serializable response holding the list of image entries for a logo.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PtoLogoResponse(
    val images: List<PtoImageResponse>,
)
