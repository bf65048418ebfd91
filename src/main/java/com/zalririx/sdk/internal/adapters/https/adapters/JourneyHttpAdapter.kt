/*
 * Reads journeys over HTTP in two styles: by tracker id as a suspending call returning Either, and
 * by journey id or by page through callbacks.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

/**
 * The user's journeys, as HistoricalDataProviderImpl reads them.
 */
internal interface JourneyHttpAdapter {
    /**
     * Looks a journey up by a TrackerId rather than by the journey's own id.
     */
    suspend fun getJourneyByTrackerId(id: TrackerId): Either<ErrorResponseImpl, JourneyV3>

    fun getJourneyById(journeyId: String, callback: HttpCallback<JourneyV3>)

    /**
     * Unlike the community listing, the page here is not nullable, so callers must always name
     * one.
     */
    fun getJourneys(page: Page, callback: PagedHttpCallback<JourneyV3>)
}
