/*
 * Defines the contracts for journey states: each state has a name and a value, and the specialised
 * states add their reasons or closing details.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet

/**
 * A journey state: its name and the numeric value that the transitions test.
 */
interface JourneyState {
    val name: String
    val value: Int
}

interface NotReadyState : JourneyState {
    val reasons: EnumSet<JourneyTracking.NotReadyReason>
}

/**
 * A read-only Set, unlike the EnumSet that the not-ready state exposes.
 */
interface CheckingOutState : JourneyState {
    val reasons: Set<JourneyTracking.CheckingOutReason>
}

interface DravaTraState : JourneyState {
    fun getReasons(): EnumSet<JourneyTracking.DravaTraReason>
}

interface ClosedStateInfo : JourneyState {
    val trackerId: TrackerId
    val closingSource: JourneyTracking.ClosingSource
}
