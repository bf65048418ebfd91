/*
 * States a journey passes through while closing. Checking out carries an optional reason, and one
 * closed state carries optional journey data plus a provided flag. Their private properties still
 * take part in equals, hashCode and toString.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyTrackingCheckingOutReason

internal sealed interface JourneyState {

    data object Closing : JourneyState

    data class CheckingOut(
        private val checkOutReason: JourneyTrackingCheckingOutReason?,
    ) : JourneyState

    data class ClosedWithJourneyData(
        private val isJourneyDataProvided: Boolean,
        private val journeyData: JourneyData?,
    ) : JourneyState

    data object ClosedByReadyState : JourneyState

    data object Closed : JourneyState
}
