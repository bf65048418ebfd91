package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant

/**
 * A station together with a point in time.
 */
interface TemporalStation {
    /**
     * The point in time at the station.
     */
    fun at(): Instant
    
    /** The name of the station. */
    fun stationName(): String
}
