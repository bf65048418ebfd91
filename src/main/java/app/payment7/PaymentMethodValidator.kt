/*
 * Checks a payment method against the current community's payment providers. validate suspends
 * until communityFlow emits and uses only that first value. It then returns the rules validator's
 * verdict unchanged.
 */
package app.payment7

import app.repository.CommunityRepository
import payment.PaymentMethodValidator as PaymentMethodRulesValidator
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodValidity
import kotlinx.coroutines.flow.first

class PaymentMethodValidator(
    private val paymentMethodValidator: PaymentMethodRulesValidator,
    private val communitiesRepository: CommunityRepository,
) {
    suspend fun validate(paymentMethod: PaymentMethod): PaymentMethodValidity {
        val appConfig = communitiesRepository.communityFlow().first()
        return paymentMethodValidator.validate(paymentMethod, appConfig.paymentProviders)
    }
}
