package com.zalririx.sdk.api.domains

/**
 * Why the station lookup could not be switched as asked.
 */
sealed class StationLookupManagementError {
    /** The lookup stays on while a tracker runs. */
    data object StationLookupProhibitedDuringTracking : StationLookupManagementError()
}
