package payment

import app.featureflags3.FeatureFlagResolver
import app.payment.creation.PaymentServiceProvider
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentProfile
import java.time.YearMonth
import kotlinx.coroutines.flow.first

/**
 * Checks payment profiles and their methods against the current community's payment providers.
 */
class PaymentMethodValidator2(
    private val communitiesRepository: CommunityRepository,
    private val paymentServiceProvider: PaymentServiceProvider,
    private val isFeatureFlagEnabledUseCase: FeatureFlagResolver,
) {

    /**
     * The first match wins: no payment in the community, an insolvent billing account, no
     * methods, no method the community takes, only refused methods there; else VALID.
     */
    suspend fun checkPaymentProfile(profile: PaymentProfile): PaymentProfileStatus {
        val config = communitiesRepository.communityFlow().first()
        if (!config.hasPaymentProvider) return PaymentProfileStatus.NOT_APPLICABLE

        val billingAccount = profile.billingAccount
        if (billingAccount.isInsolvent) return PaymentProfileStatus.INSOLVENT

        val methods = billingAccount.paymentMethods
        if (methods.isEmpty()) return PaymentProfileStatus.PAYMENT_METHOD_MISSING

        val communityMethods = methods.filter { isTakenBy(config, it) }
        return when {
            communityMethods.isEmpty() -> PaymentProfileStatus.OUT_OF_COMMUNITY
            communityMethods.all { it.paymentMethodStatus == PaymentMethodStatus.REFUSED } ->
                PaymentProfileStatus.REFUSED_PAYMENT_METHODS
            else -> PaymentProfileStatus.VALID
        }
    }

    /**
     * A method expires after the last day of its expiry month; a method without expiry never does.
     * Two-digit years count from 2000.
     */
    fun isExpired(expiry: PaymentMethodExpiry?): Boolean {
        if (expiry == null) return false
        val year = if (expiry.year < 100) 2000 + expiry.year else expiry.year
        return YearMonth.of(year, expiry.month).isBefore(YearMonth.now())
    }

    /** The profile's first payment method is its primary one (ordering puts the chosen one first). */
    fun isPrimaryPaymentMethod(method: PaymentMethod, profile: PaymentProfile): Boolean =
        profile.billingAccount.paymentMethods.firstOrNull()?.id == method.id

    /** True when the profile holds no payment method other than this one. */
    fun checkPaymentMethodEligibilityFor(method: PaymentMethod, profile: PaymentProfile): Boolean =
        profile.billingAccount.paymentMethods.none { it.id != method.id }

    private fun isTakenBy(config: AppConfig, method: PaymentMethod): Boolean =
        config.paymentProviders.any { provider ->
            method.type in provider.paymentMethodTypes &&
                method.type in paymentServiceProvider.helperForProvider(provider).supportedMethods(method.paymentProviderType)
        }
}
