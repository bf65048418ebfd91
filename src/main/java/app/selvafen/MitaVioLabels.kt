/*
 * Sets a TextView to the on or off string resource for the given flag; @JvmStatic makes it
 * callable as a static method from Java.
 */
package app.selvafen

import android.widget.TextView
import com.zalririx.androidkit.R

object MitaVioLabels {
    @JvmStatic
    fun setMitaVioValue(view: TextView, isOn: Boolean) {
        view.setText(
            if (isOn) R.string.SelvaFenMitaVioEntryValueOn
            else R.string.SelvaFenMitaVioEntryValueOff
        )
    }
}
