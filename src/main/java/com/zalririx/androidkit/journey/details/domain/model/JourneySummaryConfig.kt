/*
 * Holds a single setting for the journey summary: whether to request a rating.
 */
package com.zalririx.androidkit.journey.details.domain.model

data class JourneySummaryConfig(
    val requestRating: Boolean,
)
