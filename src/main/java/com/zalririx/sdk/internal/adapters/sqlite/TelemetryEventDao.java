package com.zalririx.sdk.internal.adapters.sqlite;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

/**
 * Every method returns Object, so each caller must cast the result to the type it expects.
 */
public interface TelemetryEventDao {
    Object deleteEventsBefore(Instant instant, ji.d_2 continuation);

    Object insertEvent(TelemetryEvent telemetryEvent, ji.d_2 continuation);

    Object loadEventsSince(Instant instant, ji.d_2 continuation);
}
