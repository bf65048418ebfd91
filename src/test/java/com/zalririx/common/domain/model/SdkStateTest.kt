/*
 * Checks two queries on tracking states. getPrimaryReason picks one reason from a not-ready set by
 * rank, and hasLocationAccuracyIssue answers true only for the wrong-accuracy reason among those
 * tried. The sets are linked sets whose insertion order differs from the expected winner, showing
 * that rank, not order, decides.
 */
package com.zalririx.common.domain.model

import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.CONNECTIVITY
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.EXPIRED_CLIENT
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.NO_NEARBY_STATION
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.SERVER_FAILURE
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reason that the check-in screen shows for a tracking state with several. */
class SdkStateTest {
    @Test
    fun theNotReadyReasonWithTheLowestPriorityNumberIsShown() {
        // Of no nearby station, server failure and connectivity, connectivity wins although it was
        // added last.
        assertEquals(CONNECTIVITY, SdkState.SdkStateNotReady(linkedSetOf(NO_NEARBY_STATION, SERVER_FAILURE, CONNECTIVITY)).getPrimaryReason())
        assertEquals(EXPIRED_CLIENT, SdkState.SdkStateNotReady(linkedSetOf(CONNECTIVITY, EXPIRED_CLIENT)).getPrimaryReason())
        // an unlisted reason ranks ahead of every listed one
        assertEquals(TRACKING_ELSEWHERE, SdkState.SdkStateNotReady(linkedSetOf(EXPIRED_CLIENT, TRACKING_ELSEWHERE)).getPrimaryReason())
        // Both an empty set and a null set give no primary reason rather than throwing.
        assertNull(SdkState.SdkStateNotReady(emptySet()).getPrimaryReason())
        assertNull(SdkState.SdkStateNotReady(null).getPrimaryReason())
    }

    @Test
    fun onlyAWrongAccuracyIsALocationAccuracyIssue() {
        assertTrue(SdkState.SdkStateDravaTra(setOf(JourneyTrackingDravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY)).hasLocationAccuracyIssue())
        // A different location reason, even an unavailable service, is not an accuracy issue, and
        // a null set gives false.
        assertFalse(SdkState.SdkStateDravaTra(setOf(JourneyTrackingDravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE)).hasLocationAccuracyIssue())
        assertFalse(SdkState.SdkStateDravaTra(null).hasLocationAccuracyIssue())
    }
}
