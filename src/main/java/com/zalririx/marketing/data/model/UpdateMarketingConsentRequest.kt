/*
 * Serializable PUT body choosing a consent by id and its new active state.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateMarketingConsentRequest(
    val id: String,
    val isActive: Boolean,
)
