package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant

/**
 * The device's wall clock, so that time can be replaced where needed.
 */
internal interface WallClock {
    fun now(): Instant
}
