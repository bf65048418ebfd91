package app.payment.configuration

import com.adyen.checkout.core.Environment

/**
 * The payment providers' client settings, given like the build's other settings as system properties
 * "zalririx.<name>": whether the providers run against their test systems (paymentTesting, on unless
 * set to false), and the Adyen client key (adyenClientKey) with the environment that it belongs to.
 */
class PaymentConfigurationProvider {
    val isTesting: Boolean
        get() = (System.getProperty("zalririx.paymentTesting") ?: "true").toBoolean()

    val clientKey: String
        get() = System.getProperty("zalririx.adyenClientKey") ?: ""

    val componentStyle: Environment
        get() = if (isTesting) Environment.TEST else Environment.EUROPE
}
