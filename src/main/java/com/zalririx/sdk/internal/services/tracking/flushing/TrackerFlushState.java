/*
 * Lists the seven states a tracker flush can reach: called, sent, failed, inactive and late-event
 * outcomes. entries is built from values() at load.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackerFlushState {
    CALLED,
    CLOSED_SENT,
    CHECKOUT_SENT,
    FLUSHING_EVENTS_FAILED,
    TRACKER_NOT_ACTIVE,
    LATE_EVENT_DONE,
    LATE_EVENT_FAILED;

    private static final EnumEntries<TrackerFlushState> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
