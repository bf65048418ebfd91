/*
 * Builds the TransactionSheetState for a TransactionSheetActivity. It takes the registered
 * transaction, creates a CustomTabsHelper with that transaction's testing flag, and marks Custom
 * Tabs supported when at least one browser offers the service. invoke requires a registered
 * transaction, or the non-null assertion throws.
 */
package app.payment10

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity

class CustomTabsProbe(private val activity: TransactionSheetActivity) :
    (() -> TransactionSheetState) {
    override fun invoke(): TransactionSheetState {
        val transaction = TransactionRegistry.getTransaction()!!
        return TransactionSheetState(
            transaction = transaction,
            customTabsHelper = CustomTabsHelper(
                activity, transaction.options.isTesting
            ),
            isCustomTabsSupported = findCustomTabsBrowsers(
                activity
            ).isNullOrEmpty().not()
        )
    }

    // Browsers that can open web links and also offer a Custom Tabs service
    private fun findCustomTabsBrowsers(context: Context): List<ResolveInfo> {
        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.datatrans.ch"))
        activityIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        // A browser counts only if its package also resolves the Custom Tabs service action. For
        // example, two browsers where one lacks the service yield a list of one.
        return pm.queryIntentActivities(activityIntent, 0).filter { info ->
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            pm.resolveService(serviceIntent, 0) != null
        }
    }
}
