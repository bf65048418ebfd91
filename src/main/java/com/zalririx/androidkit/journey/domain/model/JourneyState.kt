/*
 * Lists the states a journey can be in: closed, checking out with an optional reason, closing, or
 * closed with journey data. That data may be null, and a separate flag records whether it was
 * provided.
 */
package com.zalririx.androidkit.journey.domain.model

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyTrackingCheckingOutReason

sealed interface JourneyState {
    data object Closed : JourneyState
    data class CheckingOut(
        val checkOutReason: JourneyTrackingCheckingOutReason?,
    ) : JourneyState

    data object Closing : JourneyState

    /**
     * The flag and the nullable data are stored independently, so the code does not tie one to the
     * other.
     */
    data class ClosedWithJourneyData(
        val isJourneyDataProvided: Boolean,
        val journeyData: JourneyData?,
    ) : JourneyState
}
