package com.zalririx.sdk.api.domains.invoice

import unnamed.vj5

/**
 * A station together with a point in time.
 */
interface TemporalStation {
    /**
     * The point in time at the station.
     */
    fun at(): vj5
    
    /** The name of the station. */
    fun stationName(): String
}
