package com.zalririx.common.domain.model

/**
 * Outcome of watching the recording of a journey.
 *
 * [journey] is non-null if the recording yielded journey data.
 * [trackerId] is non-null if the recording yielded a tracker identifier.
 */
data class WatchJourneyResult(
    val type: Type,
    val status: WatchJourneyStatus? = null,
    val journey: JourneyData? = null,
    val trackerId: TrackerId? = null
) {

    /**
     * Type is the only required field, since status, journey and trackerId default to null, so an
     * UPDATE or DONE may carry none of them.
     */
    enum class Type {
        UPDATE, DONE,
    }
}
