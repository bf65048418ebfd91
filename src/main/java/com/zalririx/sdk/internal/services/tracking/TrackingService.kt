package com.zalririx.sdk.internal.services.tracking

/**
 * The foreground service that the tracker work runs in.
 */
interface TrackingService {
    fun runTask(callable: () -> Unit)
}
