/*
 * Classifies a payment method into a single PaymentMethodValidity by checking rules in a fixed
 * order, where the first match wins. Provider-based checks come first: a Datatrans PayPal method
 * that a feature flag marks for migration, then a method that no available provider supports.
 * Expiry is then delegated to PaymentMethodValidator2, and the remaining statuses map straight to
 * their results.
 */
package payment

import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentMethodValidity
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import kotlinx.coroutines.flow.first

class PaymentMethodValidator(
    private val paymentProfileValidator: PaymentMethodValidator2,
    private val isFeatureFlagEnabledUseCase: FeatureFlagResolver,
) {

    /**
     * True when there are providers and every one of them is a Datatrans provider
     * that does not support the payment method type.
     */
    private fun hasNoSupportingProvider(
        paymentMethod: PaymentMethod,
        paymentProviders: List<PaymentProvider>,
    ): Boolean {
        // An empty provider list returns false, so having no providers never yields
        // NOT_AVAILABLE_IN_REGION.
        if (paymentProviders.isEmpty()) {
            return false
        }

        // Example: with providers [DataTrans supporting CARD] and a PAYPAL method, this is true.
        // If any provider is not DataTrans, it is false.
        return paymentProviders.all {
            it is PaymentProvider.DataTrans && !it.paymentMethodTypes.contains(paymentMethod.type)
        }
    }

    /**
     * A Datatrans PayPal method counts as deprecated when the migration flag is enabled
     * and an Adyen provider is available.
     */
    private suspend fun isPayPalDeprecated(
        paymentMethod: PaymentMethod,
        paymentProviders: List<PaymentProvider>,
    ): Boolean {
        // first() suspends until the flag flow emits. A false value becomes null through takeIf
        // and ends as false from the elvis operator.
        return isFeatureFlagEnabledUseCase.evaluate(FeatureFlags.instance.payPalAdyenMigration)
            .first()
            .takeIf { it }
            ?.let {
                val isAdyenAvailable = paymentProviders.any {
                    it is PaymentProvider.Adyen
                }
                // These inner returns exit isPayPalDeprecated directly, so the trailing elvis is
                // reached only when the flag is off.
                return if (isAdyenAvailable) {
                    return (paymentMethod.paymentProviderType == PaymentProviderType.DATATRANS) &&
                        (paymentMethod.type == PaymentMethodType.PAYPAL)
                } else {
                    false
                }
            } ?: false
    }

    suspend fun validate(paymentMethod: PaymentMethod, paymentProviders: List<PaymentProvider>): PaymentMethodValidity {
        // Order matters here. An expired Datatrans PayPal method reports PAYPAL_DEPRECATED when
        // the flag is on and Adyen is present, because expiry is never checked once an earlier
        // branch matches.
        return when {
            isPayPalDeprecated(paymentMethod, paymentProviders) -> PaymentMethodValidity.PAYPAL_DEPRECATED
            hasNoSupportingProvider(paymentMethod, paymentProviders) -> PaymentMethodValidity.NOT_AVAILABLE_IN_REGION
            paymentProfileValidator.isExpired(paymentMethod.expiry) -> PaymentMethodValidity.EXPIRED
            paymentMethod.paymentMethodStatus == PaymentMethodStatus.REFUSED -> PaymentMethodValidity.REFUSED
            paymentMethod.paymentMethodStatus == PaymentMethodStatus.PENDING -> PaymentMethodValidity.PENDING
            else -> PaymentMethodValidity.VALID
        }
    }
}
