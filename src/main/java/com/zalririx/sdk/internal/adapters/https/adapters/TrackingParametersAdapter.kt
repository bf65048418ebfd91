/*
 * Suspend lookups keyed by CommunityId. Instead of calling back, each returns Either with
 * ErrorResponseImpl on the left, so callers await the result in a coroutine.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters

/**
 * A community's tracking parameters and its area (extent).
 */
internal interface TrackingParametersAdapter {
    suspend fun fetchParameters(communityId: CommunityId): Either<ErrorResponseImpl, TrackingParameters>

    /**
     * On success, Right holds a single Instant and not the TrackingParameters themselves.
     */
    suspend fun fetchLastUpdated(communityId: CommunityId): Either<ErrorResponseImpl, Instant>

    /**
     * On success, the area comes back as a FeatureCollection.
     */
    suspend fun fetchArea(communityId: CommunityId): Either<ErrorResponseImpl, FeatureCollection>
}
