package com.zalririx.sdk.internal.services.tracking.helper;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import kotlin.coroutines.Continuation;

/**
 * Suspending calls: each takes a Continuation and returns its result as Object.
 */
public interface TrackingHelper {

    Object sendTrackerEvents(TrackerId trackerId, Continuation continuation);

    Object sendAllTrackerEvents(Continuation continuation);
}
