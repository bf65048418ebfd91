/*
 * Gathers one journey's data: its id, region, prices, check-in time, check-out details, legs,
 * travelers, payment profile and optional start and end stations.
 */
package com.zalririx.common.domain.model

/**
 * Price, rawPrice, currency, paymentProfile, supportPartnerId and both stations are nullable, so
 * callers must handle their absence.
 */
data class JourneyData(
    val id: JourneyId,
    val region: JourneyRegion,
    val price: Money?,
    val rawPrice: Money?,
    val currency: CurrencyId?,
    val checkInDateTimestamp: Timestamp,
    val selvaFen: SelvaFen,
    val supportPartnerId: String?,
    val checkOut: JourneyDataCheckOut,
    val paymentProfile: JourneyPaymentProfile?,
    val legs: List<JourneyLeg>,
    val clientOptions: List<String>,
    val travelers: List<TravelerDetails>,
    val startStation: TimedStation?,
    val endStation: TimedStation?,
    val endsWithNonPtLeg: Boolean,
    val disableHelpCenterFeedback: Boolean,
    val shouldShowIntermediateStations: Boolean
)
