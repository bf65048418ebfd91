/*
 * Dismissible error with the app-not-installed message; its action is a new MobilePayInstallAction
 * built from the same context on each read.
 */
package app.mobilepay

import android.content.Context
import app.error2.DefaultError
import app.error2.ErrorDetail
import com.zalririx.common.R as CommonResources

class MobilePayNotInstalledError(
    private val context: Context
) : DefaultError() {

    override val action: ErrorDetail
        get() = MobilePayInstallAction(context)

    override val isDismissible: Boolean
        get() = true

    override val messageRes: Int
        get() = CommonResources.string.MobilePayRegistrationErrorThirdPartyAppNotInstalled
}
