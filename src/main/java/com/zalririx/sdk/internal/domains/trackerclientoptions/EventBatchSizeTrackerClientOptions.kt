/*
 * Gives the events-per-page value of the first batch-size option in a set, or 100 when the set has
 * none.
 */
@file:JvmName("EventBatchSizeTrackerClientOptionKt")

package com.zalririx.sdk.internal.domains.trackerclientoptions

internal val Set<TrackerClientOption>.eventsBatchSize: Int
    get() =
        filterIsInstance<EventBatchSizeTrackerClientOption>().firstOrNull()?.eventsPerPage
            ?: EventBatchSizeTrackerClientOption.DEFAULT_EVENTS_BATCH_SIZE
