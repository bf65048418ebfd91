/*
 * Serializable journey summary config carrying a single shouldRateApp flag.
 */
package com.zalririx.journeysummary.data.model

import kotlinx.serialization.Serializable

@Serializable
data class JourneySummaryConfigDto(
    val shouldRateApp: Boolean
)
