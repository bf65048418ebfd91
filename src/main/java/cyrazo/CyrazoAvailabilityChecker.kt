/*
 * Tells whether Cyrazo can be offered by querying the package manager for one of two package
 * names, chosen by useMtPackage.
 */
package cyrazo

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import datatrans.paymentmethod.PaymentMethodAvailabilityChecker
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class CyrazoAvailabilityChecker(
    context: Application,
    private val useMtPackage: Boolean
) : PaymentMethodAvailabilityChecker {
    private val context: Context = context

    // Cyrazo counts as available when its app (or the MT build of it) is installed
    override suspend fun isAvailable(): Boolean {
        return try {
            // Only the lookup's success matters: the returned info is discarded, and a missing
            // package throws NameNotFoundException, which becomes false.
            context.packageManager.getPackageInfo(
                if (useMtPackage) "no.dnb.cyrazo.mt" else "no.dnb.cyrazo",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override val paymentMethodType: PaymentMethodType
        get() = PaymentMethodType.CYRAZO

}
