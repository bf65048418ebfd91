/*
 * Error action whose run opens a Play Store listing through an ACTION_VIEW intent, labelled with
 * the generic install string.
 */
package app.mobilepay

import app.error2.ErrorDetail
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalririx.common.R as CommonResources

class MobilePayInstallAction(
    private val context: Context
) : ErrorDetail() {

    override val labelRes: Int
        get() = CommonResources.string.GenericInstall

    override fun run() {
        context.startActivity(createPlayStoreIntent())
    }

    private fun createPlayStoreIntent() = Intent(
        Intent.ACTION_VIEW,
        // mobile pay package name
        Uri.parse("https://play.google.com/store/apps/details?id=dk.danskebank.mobilepay")
    ).apply {
        // NEW_TASK is set because the intent is started from a plain Context, which may not be an
        // Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

}
