/*
 * Builds the validity line of a pass from an expiry time given in epoch milliseconds.
 */
package pass.details

import android.content.res.Resources
import com.zalririx.pass.R
import java.text.DateFormat
import java.util.Date

object PassValidityFormatter {

    fun formatValidity(validUntil: Long?, resources: Resources): String {
        // A pass with no expiry gets an empty string.
        if (validUntil == null) return ""
        val validity = when {
            // A future expiry shows the label and a short, locale-dependent date; the clock is
            // read separately for each check.
            validUntil > System.currentTimeMillis() -> {
                val formatter = DateFormat.getDateInstance(DateFormat.SHORT)
                "${resources.getString(R.string.TicketPreferencesPassValidUntil)} ${formatter.format(Date(validUntil))}"
            }
            // An expiry exactly equal to the current millisecond matches neither branch and gives
            // empty text.
            validUntil < System.currentTimeMillis() -> resources.getString(R.string.TicketPreferencesPassExpired)
            else -> ""
        }
        return validity
    }
}
