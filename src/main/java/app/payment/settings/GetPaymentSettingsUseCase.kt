/*
 * Checks the first emitted payment settings once.
 */
package app.payment.settings

import kotlinx.coroutines.flow.first

class GetPaymentSettingsUseCase(private val getPaymentSettings: PaymentSettingsSource) {

    /**
     * True if payment isn't required, or if it is available with a payment method set.
     */
    suspend fun loadPaymentSettings(): Boolean =
        getPaymentSettings.paymentSettingsFlow().first().let { paymentSettings ->
            !paymentSettings.isRequired || (paymentSettings.isAvailable && paymentSettings.paymentMethod != null)
        }
}
