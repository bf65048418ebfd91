package app.payment7

import app.repository.CommunityRepository
import app.validation.PaymentMethodRulesValidator
import com.zalririx.common.domain.model.PaymentMethod
import kotlinx.coroutines.flow.first

class PaymentMethodValidator(
    private val paymentMethodValidator: PaymentMethodRulesValidator,
    private val communitiesRepository: CommunityRepository,
) {
    suspend fun validate(paymentMethod: PaymentMethod): PaymentValidationResult? {
        // Suspends until the community flow emits, then validates against that single snapshot.
        val appConfig = communitiesRepository.communityFlow().first()
        // A null result passes through unchanged.
        return paymentMethodValidator.validate(paymentMethod, appConfig.paymentProviders)
    }
}
