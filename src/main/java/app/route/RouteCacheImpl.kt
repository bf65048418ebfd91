package app.route

import app.payment.config.PaymentConfigProvider

/**
 * The payment configuration setting, given like the build's other settings as the system property
 * "zalririx.paymentConfigEnabled"; off unless set.
 */
class RouteCacheImpl : PaymentConfigProvider {
    override fun isEnabled(): Boolean = (System.getProperty("zalririx.paymentConfigEnabled") ?: "false").toBoolean()
}
