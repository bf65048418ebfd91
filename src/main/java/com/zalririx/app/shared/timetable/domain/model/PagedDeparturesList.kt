/*
 * Holds one page of journeys between two stations, where each station's id and location may be
 * null. Flags tell whether earlier or later journeys exist. Each journey carries an integer
 * relative position.
 */
package com.zalririx.app.shared.timetable.domain.model

data class PagedDeparturesList(
    val journeys: List<IndexedJourney>,
    val fromStationLocation: StationLocation?,
    val fromStationId: String?,
    val toStationLocation: StationLocation?,
    val toStationId: String?,
    val hasEarlierJourneys: Boolean,
    val hasLaterJourneys: Boolean,
) {

    /**
     * Pairs a journey with an integer position whose meaning is set by whoever builds the list.
     */
    data class IndexedJourney(
        val journey: TimetableJourney,
        val relativePosition: Int,
    )

    companion object {
        /**
         * Builds a new list that keeps both station ids and locations from list but takes new
         * journeys and both paging flags.
         */
        fun copyWithJourneys(
            list: PagedDeparturesList,
            journeys: List<IndexedJourney>,
            hasEarlierJourneys: Boolean,
            hasLaterJourneys: Boolean,
        ): PagedDeparturesList =
            PagedDeparturesList(
                journeys = journeys,
                fromStationLocation = list.fromStationLocation,
                fromStationId = list.fromStationId,
                toStationLocation = list.toStationLocation,
                toStationId = list.toStationId,
                hasEarlierJourneys = hasEarlierJourneys,
                hasLaterJourneys = hasLaterJourneys,
            )
    }
}
