/*
 * Declares the tracker's contract, which mixes synchronous state reads, suspending check-in calls,
 * and flows for warnings, state, check-ins, tickets and stations.
 */
package app.repository

import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TrackerId
import kotlinx.coroutines.flow.Flow

/**
 * Mixes synchronous queries, suspending calls, and methods that return Flow. isCheckedIn is
 * synchronous, while setCheckedIn suspends.
 */
interface TrackerRepository {
  fun isTracking(): Boolean

  suspend fun checkIn(): Boolean

  suspend fun checkInWith(parameters: CheckInParameters): Result<Unit>

  fun stopTracking()

  fun startTracking(): Flow<List<JourneyTrackingWarning>>

  fun getTrackerState(): Flow<Result<Unit>>

  /**
   * Nullable, so callers must handle the case where no details exist.
   */
  fun getTrackerDetails(): TrackerDetails?

  fun observeCheckIn(): Flow<TrackerId>

  fun observeTicket(): Flow<SdkState>

  /**
   * Ticket opened and closed events are recorded by a pair of no-argument calls that return
   * nothing.
   */
  fun addTicketOpenedEvent()

  fun addTicketClosedEvent()

  fun observeTracker(): Flow<List<Station>>

  fun getVersionName(): String

  fun isCheckedIn(): Boolean

  /**
   * Unlike isCheckedIn, setting the flag suspends and returns a Result, so the change can fail.
   */
  suspend fun setCheckedIn(checkedIn: Boolean): Result<Unit>
}
