/*
 * Converts three clock-source types into ClockSourceRest: ClockSource and TimeSourceType by
 * ordinal, so results depend on entry order, and ClockSourceJson by entry.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.ClockSource
import com.zalririx.sdk.internal.TimeSourceType
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ClockSourceRest

// Matches on the declaration order of the entries.
internal fun ClockSource.toRest() =
    when (ordinal) {
        // An ordinal outside 0 to 3 throws NoWhenBranchMatchedException, and reordering
        // ClockSource entries changes results without any compile error.
        1 -> ClockSourceRest.SERVER
        0 -> ClockSourceRest.CLIENT
        2 -> ClockSourceRest.CLIENT_SERVER
        3 -> ClockSourceRest.CLIENT_SERVER_FIXED_OFFSET
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Exhaustive over the enum, so a new ClockSourceJson entry fails to compile until it is mapped
 * here.
 */
internal fun ClockSourceJson.toRest() =
    when (this) {
        ClockSourceJson.CLIENT -> ClockSourceRest.CLIENT
        ClockSourceJson.SERVER -> ClockSourceRest.SERVER
        ClockSourceJson.CLIENT_SERVER -> ClockSourceRest.CLIENT_SERVER
        ClockSourceJson.CLIENT_SERVER_FIXED_OFFSET -> ClockSourceRest.CLIENT_SERVER_FIXED_OFFSET
    }

// Matches on the declaration order of the entries.
internal fun TimeSourceType.toRest(): ClockSourceRest =
    when (ordinal) {
        // The order differs from ClockSource: ordinal 0 gives CLIENT_SERVER here, not CLIENT.
        1 -> ClockSourceRest.CLIENT
        3 -> ClockSourceRest.SERVER
        0 -> ClockSourceRest.CLIENT_SERVER
        2 -> ClockSourceRest.CLIENT_SERVER_FIXED_OFFSET
        else -> throw NoWhenBranchMatchedException()
    }
