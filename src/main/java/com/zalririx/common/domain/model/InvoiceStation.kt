/*
 * Pairs one end of an invoiced journey with its timestamp and a station name that may be absent.
 */
package com.zalririx.common.domain.model

data class InvoiceStation(
    val at: Timestamp,
    val stationName: String?,
)
