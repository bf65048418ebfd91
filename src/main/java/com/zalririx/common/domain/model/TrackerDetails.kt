package com.zalririx.common.domain.model

// Tracking context including state, travellers and travel authorisations
data class TrackerDetails(
    val trackerId: TrackerId?,
    val state: TrackerState?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>?,
    val checkInStationName: String?,
    val trackerCommunityId: CommunityId?,
    val ticketLanguage: String?,
    val ticketsCount: Int,
    val trackerStartTime: Timestamp?
)
