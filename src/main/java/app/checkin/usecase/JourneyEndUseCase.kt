/*
 * Sets the checked-in flag, false by default, and syncs only if that succeeds; the same Result is
 * returned either way.
 */
package app.checkin.usecase

import app.repository.SyncRepository
import app.repository.TrackerRepository

class JourneyEndUseCase internal constructor(
    private val sdkTrackingRepository: TrackerRepository,
    private val syncRepository: SyncRepository,
) {

    suspend fun endJourney(isCheckedIn: Boolean = false): Result<Unit> {
        return sdkTrackingRepository.setCheckedIn(isCheckedIn)
            .onSuccess {
                syncRepository.sync()
            }
    }
}
