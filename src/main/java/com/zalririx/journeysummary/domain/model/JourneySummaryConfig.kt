package com.zalririx.journeysummary.domain.model

/**
 * Entity for the Journey Summary config
 *
 * Contains config values for the Journey Summary screen
 *
 */
data class JourneySummaryConfig(val requestRating: Boolean)
