package com.zalririx.sdk.internal.services.beout;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.beout.BeOutAbortReason;
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload;
import kotlin.coroutines.Continuation;

/**
 * Event and notification handling for be-out. pollNext suspends, while the other methods return
 * without a result.
 */
public interface BeOutService2 {

    /**
     * Kotlin suspend function; the next payload is delivered through the continuation.
     */
    Object pollNext(Continuation<? super BeOutNotificationPayload> continuation);

    void scheduleAt(Instant instant);

    void abort(BeOutAbortReason beOutAbortReason);

    void receiveNotification(BeOutNotificationPayload beOutNotificationPayload);

    /**
     * Takes the event itself, unlike the payload-based receiveNotification and handleDiagnostics.
     */
    void submitEvent(BeOutEvent2 beOutEvent);

    void acknowledge(String id);

    void handleDiagnostics(BeOutNotificationPayload diagnostics);
}
