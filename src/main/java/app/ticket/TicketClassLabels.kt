/*
 * Shows a ticket's class level on a TextView as a string resource; null settings or any level
 * other than first or second pass a null resource id.
 */
package app.ticket

import android.widget.TextView
import app.ui.binding2.setTextResourceId
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.SelvaFen
import com.zalririx.common.domain.model.UserClassLevel

object TicketClassLabels {

    @JvmStatic
    fun setTicketClassText(view: TextView, settings: SelvaFen?) {
        val resId: Int? = when (settings?.classLevel) {
            UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
            UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
            else -> null
        }
        setTextResourceId(view, resId)
    }
}
