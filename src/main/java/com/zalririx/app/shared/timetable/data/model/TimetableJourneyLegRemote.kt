/*
 * Sealed serializable root for journey legs; decoding selects the concrete leg subtype.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface TimetableJourneyLegRemote
