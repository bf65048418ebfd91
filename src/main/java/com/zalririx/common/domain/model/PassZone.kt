package com.zalririx.common.domain.model

/**
 * A zone that a zone pass of a tariff can cover.
 */
data class PassZone(
    val id: PassZoneId,
    val name: String,
)
