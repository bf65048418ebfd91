package trackers

import com.zalririx.androidkit.sdk.domain.tracker.Tracker as TrackerResponse

/**
 * The user's active tracker as the app backend knows it (its check-in station).
 */
interface BookingDataSource {
    suspend fun getTracker(): TrackerResponse
}
