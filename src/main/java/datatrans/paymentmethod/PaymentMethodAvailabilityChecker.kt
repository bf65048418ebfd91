package datatrans.paymentmethod

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * Tells whether a payment method can be offered on this device.
 */
interface PaymentMethodAvailabilityChecker {
    val paymentMethodType: PaymentMethodType

    suspend fun isAvailable(): Boolean
}
