/*
 * Records one sold ticket as a serializable value: optional external ID, price, sale time and the
 * zone IDs it covers.
 */
package com.zalririx.sdk.api.domains.journey

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.Serializable

import com.zalririx.sdk.api.domains.Instant

@Serializable
data class SoldTicket(
    val extId: String?,
    val price: Money,
    @Serializable(with = InstantSerializer::class)
    val soldAt: Instant,
    val zoneIds: List<String>,
)
