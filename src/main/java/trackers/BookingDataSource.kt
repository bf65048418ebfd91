package trackers

import com.zalririx.travelregion.data.model.TrackerResponse

/**
 * The user's active tracker as the app backend knows it (its check-in station).
 */
interface BookingDataSource {
    suspend fun getTracker(): TrackerResponse
}
