/*
 * Serializable record of one check-in attempt's server clock time.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.Serializable

@Serializable
data class CheckInAttemptData(
    val serverClockTime: ServerClockTime
)
