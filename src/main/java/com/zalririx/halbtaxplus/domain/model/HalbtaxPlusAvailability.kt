/*
 * Availability result: whether the offer is available, an optional reason, and an optional
 * expiration date.
 */
package com.zalririx.halbtaxplus.domain.model

import java.time.LocalDate

data class HalbtaxPlusAvailability(
    val isAvailable: Boolean,
    val reason: String?,
    val expirationDate: LocalDate?
)
