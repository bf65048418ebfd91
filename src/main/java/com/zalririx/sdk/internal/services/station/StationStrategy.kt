package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Duration

internal interface StationStrategy {
    companion object {
        /**
         * A lookup result older than this is fetched again.
         */
        fun requestInterval(): Duration = Duration.ofMillis(60_000L)
    }
}
