package payment.swish

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import payment.method.PaymentMethod

/**
 * A SwishPayment is a [PaymentMethod] backed by a Swish App installation
 *
 * See [PaymentMethodType].
 */

class SwishPayment(
    context: Application,
    private val sandbox: Boolean
) : PaymentMethod {

    /**
     * Returns the payment method type.
     *
     * @return payment method type
     */
    override val paymentMethodType: PaymentMethodType
        get() = PaymentMethodType.SWISH

    private val context: Context = context

    /**
     * Checks whether the Swish App is installed.
     *
     * @return True if Swish payment is installed; otherwise false
     */
    override suspend fun checkInstalled(): Boolean {
        return try {
            // The package name must match the Swish build for the chosen environment, or the check
            // reports it as missing.
            val appName = if (sandbox) {
                "se.bankgirot.swish.sandbox"
            } else {
                "se.bankgirot.swish"
            }

            // This throws NameNotFoundException when the package is absent. On Android 11 and
            // later it also throws when the package is not visible to this app. Only that
            // exception is caught.
            context.packageManager.getPackageInfo(appName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
