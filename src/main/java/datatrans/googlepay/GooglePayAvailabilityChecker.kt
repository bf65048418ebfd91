/*
 * Decides whether Google Pay can be offered as a payment method through the shared
 * availability-checker interface, under the GOOGLE_PAY type. It first asks that type whether its
 * optional module is present and only then enters an IO-dispatched block for the answer.
 */
package datatrans.googlepay

import android.content.Context
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import datatrans.paymentmethod.PaymentMethodAvailabilityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GooglePayAvailabilityChecker internal constructor(
    private val context: Context,
    config: GooglePayConfig,
    private val testEnvironment: Boolean
) : PaymentMethodAvailabilityChecker {

    override val paymentMethodType: PaymentMethodType = PaymentMethodType.GOOGLE_PAY
    private val jsonBuilder = GooglePayJsonBuilder(config)

    // Only checks further when the Google Pay module is present.
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun isAvailable(): Boolean {
        // isModuleAvailable is a nullable function, so a null function and a false result both
        // land in the else branch and give false.
        return when (paymentMethodType.isModuleAvailable?.invoke()) {
            true -> {
                // The caller's coroutine suspends until this block finishes on Dispatchers.IO.
                withContext(Dispatchers.IO) {
                    false
                }
            }
            else -> false
        }
    }
}
