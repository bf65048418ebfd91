/*
 * Turns each app config emitted by the community repository into a PaymentSettings value. Two flow
 * wrappers are chained for this. The first pairs each config with the first payment method of the
 * billing account. The second builds settings from that pair plus the payment config flag. The
 * work runs per emission, so every config triggers a fresh payment-method lookup.
 */
package app.payment.settings

import app.payment.config.PaymentConfigProvider
import app.repository.CommunityRepository
import app.repository.PaymentRepository
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettings
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class PaymentSettingsSource(
    private val paymentProfilesRepository: PaymentRepository,
    private val communitiesRepository: CommunityRepository,
    private val paymentConfigProvider: PaymentConfigProvider,
) {

    /**
     * The flow is cold, so nothing loads until it is collected, and refresh applies to every
     * emission, not just the first.
     */
    fun paymentSettingsFlow(refresh: Boolean = false): Flow<PaymentSettings> =
        communitiesRepository.communityFlow().toPaymentSettingsFlow(refresh)

    /**
     * A failed lookup is logged and yields null rather than throwing, and an empty method list
     * also gives null, so settings are still emitted without a method.
     */
    private suspend fun loadDefaultPaymentMethod(refresh: Boolean): PaymentMethod? {
        if (refresh) paymentProfilesRepository.refreshPaymentMethods()
        return paymentProfilesRepository.getPaymentMethods().fold(
            onSuccess = { paymentProfile ->
                Timber.i("default paymentProfile: $paymentProfile")
                paymentProfile.billingAccount.paymentMethods.firstOrNull()
            },
            onFailure = { exception ->
                Timber.e(exception, "Cannot get payment method")
                null
            },
        )
    }

    /**
     * ConfigFlow runs upstream of SettingsFlow, so SettingsFlow receives the method already
     * loaded.
     */
    private fun Flow<AppConfig>.toPaymentSettingsFlow(refresh: Boolean) =
        ConfigFlow(this, refresh).let { SettingsFlow(it) }

    private inner class ConfigFlow(private val source: Flow<AppConfig>, private val refresh: Boolean) :
        Flow<Pair<PaymentMethod?, AppConfig>> {

        override suspend fun collect(collector: FlowCollector<Pair<PaymentMethod?, AppConfig>>) =
            source.collect(CombinePaymentSettingsCollector(collector))

        private inner class CombinePaymentSettingsCollector(
            private val collector: FlowCollector<Pair<PaymentMethod?, AppConfig>>,
        ) : FlowCollector<AppConfig> {

            override suspend fun emit(value: AppConfig) {
                // The lookup runs inside the upstream collect, so the next config waits until this
                // lookup and the downstream emit finish.
                val paymentMethod = loadDefaultPaymentMethod(refresh)
                collector.emit(paymentMethod to value)
            }
        }
    }

    private inner class SettingsFlow(private val source: Flow<Pair<PaymentMethod?, AppConfig>>) :
        Flow<PaymentSettings> {

        override suspend fun collect(collector: FlowCollector<PaymentSettings>) =
            source.collect(SettingsCollector(collector))

        private inner class SettingsCollector(private val collector: FlowCollector<PaymentSettings>) :
            FlowCollector<Pair<PaymentMethod?, AppConfig>> {

            override suspend fun emit(value: Pair<PaymentMethod?, AppConfig>) {
                val paymentMethod = value.first
                val config = value.second
                Timber.i("Payment method: ${paymentMethod?.type}")
                // The flag is read again on every emission, not cached.
                val enabled: Boolean = paymentConfigProvider.isEnabled()
                collector.emit(
                    PaymentSettings(
                        isRequired = config.hasPaymentProvider,
                        isAvailable = !enabled && config.hasPaymentProvider,
                        paymentMethod = paymentMethod,
                    ),
                )
            }
        }
    }
}
