package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Duration

internal object StationStrategyDefaults {
    /**
     * Lookup results at least this old are no longer offered.
     */
    val maxAge: Duration = Duration.ofMillis(120_000L)
}
