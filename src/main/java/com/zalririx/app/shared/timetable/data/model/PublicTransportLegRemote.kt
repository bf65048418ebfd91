/*
 * Holds a public transport leg of a journey: the boarding and alighting events and the service
 * used. In polymorphic serialization of TimetableJourneyLegRemote, "publicTransport" identifies
 * this type.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("publicTransport")
internal data class PublicTransportLegRemote(
    val board: PublicTransportEventRemote,
    val alight: PublicTransportEventRemote,
    val service: PublicTransportServiceRemote,
    val isCoveredByZalririx: Boolean,
    val intermediateStops: Int,
) : TimetableJourneyLegRemote
