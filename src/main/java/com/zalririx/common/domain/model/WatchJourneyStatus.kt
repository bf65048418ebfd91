/*
 * Outcomes reported through WatchJourneyResult.status, from provided journey data to timeouts or
 * errors.
 */
package com.zalririx.common.domain.model

enum class WatchJourneyStatus {
    JOURNEY_DATA_PROVIDED,
    JOURNEY_WILL_NOT_EXIST,
    TRACKER_STILL_ACTIVE,
    TRACKER_NOT_FOUND,
    TIMEOUT,
    UNKNOWN_ERROR,
}
