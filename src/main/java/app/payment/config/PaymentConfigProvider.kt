package app.payment.config

/**
 * Whether the payment configuration is switched on; while it is, PaymentSettingsSource reports the
 * payment settings as not available.
 */
interface PaymentConfigProvider {
    fun isEnabled(): Boolean
}
