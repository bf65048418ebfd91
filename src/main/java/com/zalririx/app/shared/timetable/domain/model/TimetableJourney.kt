/*
 * Models one journey between two stations: its times, its legs, and a transfer count derived from
 * those legs.
 */
package com.zalririx.app.shared.timetable.domain.model

data class TimetableJourney(
    val id: String,
    val boardStationName: String,
    val alightStationName: String,
    val departureTime: TimetableTime,
    val arrivalTime: TimetableTime,
    val legs: List<TimetableJourneyLeg>,
) {
    val transferCount: Int
        get() {
            val publicTransportLegsCount = legs.count { it is PublicTransportLeg }
            // Coercing to at least one keeps the result non-negative, so three public transport
            // legs give 2 transfers and a walking-only journey gives 0.
            val safePublicTransportLegsCount = publicTransportLegsCount.coerceAtLeast(1)
            return safePublicTransportLegsCount - 1
        }

    companion object {
        /**
         * Blanks the id so that data-class equality compares only the journey content.
         */
        fun copyWithoutId(timetableJourney: TimetableJourney): TimetableJourney {
            return TimetableJourney(
                id = "",
                boardStationName = timetableJourney.boardStationName,
                alightStationName = timetableJourney.alightStationName,
                departureTime = timetableJourney.departureTime,
                arrivalTime = timetableJourney.arrivalTime,
                legs = timetableJourney.legs,
            )
        }
    }
}
