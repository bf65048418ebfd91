/*
 * Serializable response carrying one entry's id and whether it is active.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RkrpEmailMarketingResponse(
    val id: String,
    val isActive: Boolean,
)
