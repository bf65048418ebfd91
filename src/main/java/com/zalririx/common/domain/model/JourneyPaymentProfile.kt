package com.zalririx.common.domain.model

/**
 * Payment profile associated with the journey.
 */
data class JourneyPaymentProfile(
    val name: String,
    val tags: Set<String>
)
