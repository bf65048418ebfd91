/*
 * Single-instance WallClock reading Instant.now(); clock() returns that instance.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant

internal enum class SystemClock2 : WallClock {
    INSTANCE;

    override fun now() = Instant.now()

    companion object {
        fun clock(): WallClock {
            return INSTANCE
        }
    }
}
