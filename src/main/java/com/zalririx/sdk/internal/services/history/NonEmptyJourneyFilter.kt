/*
 * Passes journeys through unchanged when the query options ask for empty journeys, and otherwise
 * keeps only the journeys that have at least one leg.
 */
package com.zalririx.sdk.internal.services.history

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

internal class NonEmptyJourneyFilter : JourneyFilter {
	override fun filterJourneys(
		journeys: List<JourneyV3>,
		queryOptions: HistoricalDataProvider.JourneyQueryOptions
	): List<JourneyV3> {
		return if (queryOptions.includeEmptyJourneys) {
			journeys
		} else {
			journeys.filter { it.legs.isNotEmpty() }
		}
	}
}
