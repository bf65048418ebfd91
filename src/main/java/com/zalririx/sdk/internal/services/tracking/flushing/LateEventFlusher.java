/*
 * Declares late-event flushing for one tracker at a given time, passed as a long, and the outcome
 * enum it returns, which has four success values and two error values.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface LateEventFlusher {
    LateEventFlushResult flushNextLateEvent(TrackerId trackerId, long currentDate);

    LateEventFlushResult flushLateEvent(TrackerId trackerId, long currentDate);

    enum LateEventFlushResult {
        SUCCESS_CLOSE_SENT,
        SUCCESS_CHECKOUT_SENT,
        SUCCESS_DONE,
        SUCCESS_MORE,
        ERROR_TRACKER_CLOSED,
        ERROR;

        private static final EnumEntries<LateEventFlushResult> entries;

        static {
            // entries is built once, from values(), when the enum loads.
            entries = EnumEntriesKt.enumEntries(values());
        }
    }
}
