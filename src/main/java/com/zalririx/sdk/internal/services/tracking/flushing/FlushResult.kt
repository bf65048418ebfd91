/*
 * Carries one tracker's id together with the flush state that the workers report for it.
 */
package com.zalririx.sdk.internal.services.tracking.flushing

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

internal data class FlushResult(
    val flushEventType: TrackerFlushState,
    val trackerId: TrackerId,
)
