/*
 * Holds the title, details and reason of a DravaTra warning. For reasons that have a help page,
 * openMoreInfo turns the reason into a URL string resource and hands the parsed Uri to whatever
 * listener the owner has set.
 */
package app.dravatra

import android.content.Context
import android.net.Uri
import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

class DravaTraUiModel(
    val title: LabelUiModel,
    val details: LabelUiModel,
    val reason: Reason
) : UiModel {

    enum class Reason {
        WRONG_ACCURACY, POWER_SAVING, OTHER
    }

    /**
     * True only for WRONG_ACCURACY and POWER_SAVING, the two reasons for which openMoreInfo
     * resolves a URL.
     */
    val hasMoreInfo = reason != Reason.OTHER

    var uriListener: ((Uri) -> Unit)? = null

    /**
     * Equality and hashCode use only title, details and reason; uriListener is left out, so two
     * models that differ only by listener compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DravaTraUiModel) return false

        if (title != other.title) return false
        if (details != other.details) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString() =
        "DravaTraUiModel(title=$title, details=$details, reason=$reason)"

    fun openMoreInfo(context: Context) {
        val url = when (reason) {
            Reason.WRONG_ACCURACY -> context.getString(R.string.LocationServiceWrongAccuracyErrorMoreInfoUrl)
            Reason.POWER_SAVING -> context.getString(R.string.PowerSavingDravaTraErrorMoreInfoUrl)
            Reason.OTHER -> null
        }
        val uri = url?.let { Uri.parse(it) }
        // Nothing is sent for OTHER or while no listener is set.
        uri?.let { uriListener?.invoke(it) }
    }
}
