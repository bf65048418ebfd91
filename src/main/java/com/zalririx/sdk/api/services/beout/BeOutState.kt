package com.zalririx.sdk.api.services.beout

import unnamed.PlannedAbort
import unnamed.Timestamp2

sealed class BeOutState {
    object NotPlanned : BeOutState()
    /**
     * NotPlanned is a data-less singleton. Planned carries the time and the abort details.
     */
    data class Planned(val at: Timestamp2, val abort: PlannedAbort) : BeOutState()
}
