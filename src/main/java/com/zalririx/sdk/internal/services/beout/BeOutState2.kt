/*
 * A sealed set of three states: Idle with no data, Tracking holding a Tracker2, and Planned adding
 * an Instant; a when over it can be exhaustive.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.Tracker2

internal sealed class BeOutState2 {
    data object Idle : BeOutState2()
    data class Tracking(val tracker: Tracker2) : BeOutState2()
    data class Planned(
        val tracker: Tracker2,
        val at: Instant,
    ) : BeOutState2()
}
