package com.zalririx.sdk.internal.utils;

import kotlin.coroutines.Continuation;

/**
 * Suspending fetches; only fetch narrows the request, by one CheckInAttemptData.
 */
public interface RemoteSource {
    Object fetch(CheckInAttemptData checkInAttemptData, Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object fetchLatest(Continuation continuation);
}
