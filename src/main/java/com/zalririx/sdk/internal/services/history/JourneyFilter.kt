package com.zalririx.sdk.internal.services.history

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

/**
 * Applies the query options that the backend does not apply to a page of journeys.
 */
internal interface JourneyFilter {
    fun filterJourneys(
        journeys: List<JourneyV3>,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ): List<JourneyV3>
}
