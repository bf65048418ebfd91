/*
 * Decides whether check-in may go ahead. It reads the first emitted community config and refuses
 * when the experiment is expired or the device is rooted. Otherwise it allows check-in only when
 * the payment check for the given state returns OK.
 */
package app.checkin.usecase

import app.api3.RootChecker
import app.checkin.PaymentEligibilityStatus
import app.payment8.PaymentProfileChecker
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.flow.first

class CheckInEligibility(
    private val getPaymentProfileCheckInStatus: PaymentProfileChecker,
    private val communitiesRepository: CommunityRepository,
    private val rootChecker: RootChecker
) {
    suspend fun isCheckInAllowed(state: SdkState): Boolean {
        val config: AppConfig = communitiesRepository.communityFlow().first()

        val isExperimentExpired = config.isExperimentExpired

        // Either condition returns false without running the payment check.
        if (isExperimentExpired || rootChecker.isRooted()) {
            return false
        }
        return getPaymentProfileCheckInStatus.checkPaymentStatus(state = state) == PaymentEligibilityStatus.OK
    }
}
