/*
 * Checks in with the given parameters. Only on success does it send data, start motion data and
 * sync, in that order. A failure is logged but not rethrown, so callers get no outcome back.
 */
package app.checkin.usecase

import app.api3.PaymentApi
import app.repository.SyncRepository
import timber.log.Timber
import app.repository.TrackerRepository
import com.zalririx.common.domain.model.CheckInParameters
import motiondata.MotionDataServiceController

class CheckInUseCase(
    private val sdkTrackingRepository: TrackerRepository,
    private val countedJourneysRepository: PaymentApi,
    private val motionDataManager: MotionDataServiceController,
    private val syncRepository: SyncRepository
) {

    suspend fun checkIn(parameters: CheckInParameters) {
        val checkInResult = sdkTrackingRepository.checkInWith(parameters)
        if (checkInResult.isSuccess) {
            countedJourneysRepository.sendData()
            motionDataManager.start()
            syncRepository.sync()
        }
        // This only runs on failure, because exceptionOrNull is null on success.
        checkInResult.exceptionOrNull()?.let {
            Timber.e(it)
        }
    }
}
