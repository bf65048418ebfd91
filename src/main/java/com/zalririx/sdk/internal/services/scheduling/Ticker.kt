package com.zalririx.sdk.internal.services.scheduling

import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.flow.SharedFlow

/**
 * A one-shot timer that ticks at the scheduled instant.
 */
interface Ticker {
    fun schedule(instant: Instant)

    fun tick()

    fun cancel()

    fun ticks(): SharedFlow<Unit>

    fun elapsedRealtime(): Long

    fun now(): Instant
}
