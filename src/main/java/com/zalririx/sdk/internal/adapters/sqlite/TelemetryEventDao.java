/*
 * Declares suspend-style storage for telemetry events: insert one, load those since an Instant,
 * and delete those before one. Each method takes a Kotlin Continuation and returns Object.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

public interface TelemetryEventDao {
    Object deleteEventsBefore(Instant instant, kotlin.coroutines.Continuation continuation);

    Object insertEvent(TelemetryEvent telemetryEvent, kotlin.coroutines.Continuation continuation);

    Object loadEventsSince(Instant instant, kotlin.coroutines.Continuation continuation);
}
