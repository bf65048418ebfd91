/*
 * Declares flushing of a tracker by id, either plainly or with a force flag. It also declares the
 * six outcomes a flush can report, including ALREADY_IN_USE alongside the success and error
 * values.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface TrackerFlusher {
    FlushResult flushWithForce(TrackerId id, boolean force);

    FlushResult flush(TrackerId id);

    enum FlushResult {
        SUCCESS_CLOSE_SENT,
        SUCCESS_CHECKOUT_SENT,
        SUCCESS,
        ERROR_TRACKER_CLOSED,
        ERROR,
        ALREADY_IN_USE;

        private static final EnumEntries<FlushResult> entries;

        static {
            entries = EnumEntriesKt.enumEntries(values());
        }
    }
}
