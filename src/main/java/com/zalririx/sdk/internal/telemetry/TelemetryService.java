/*
 * Declares telemetry submission as compiled Kotlin suspend functions. Each method takes a
 * Continuation and returns Object, which is either the result or a suspension marker. DefaultImpls
 * supplies the default-argument path for submitEvents.
 */
package com.zalririx.sdk.internal.telemetry;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import kotlin.coroutines.Continuation;

public interface TelemetryService {
    Object submitEvent(TelemetryEvent telemetryEvent, Continuation continuation);

    Object submitEvents(Instant instant, Continuation continuation);

    Object submitPendingEvents(Continuation continuation);

    abstract class DefaultImpls {
        // Uses the current instant when bit 0 of the mask marks the argument as defaulted
        public static Object submitEventsWithDefaults(com.zalririx.sdk.internal.telemetry.TelemetryService telemetryService, Instant instant, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this path always
            // rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitEvents");
            } else if ((mask & 1) != 0) {
                instant = Instant.Companion.now();
            }
            return telemetryService.submitEvents(instant, continuation);
        }
    }
}
