@file:JvmName("PassBindingAdapters")

package pass.details

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Binding adapters of the pass forms (zone selection, travel card number): what their generated
 * bindings call.
 */

/** The zone header reads as primary text once a zone is selected, as secondary text before. */
fun setTextColor(view: TextView, zoneCount: Int) {
    val color = if (zoneCount > 0) android.R.color.primary_text_light else android.R.color.secondary_text_light
    view.setTextColor(ContextCompat.getColor(view.context, color))
}

/** The subtitle names the pass form's title, followed by the number of selected zones if any. */
fun setSubtitle(view: TextView, zoneCount: Int, title: String?) {
    view.text = if (zoneCount > 0) "${title.orEmpty()} ($zoneCount)" else title.orEmpty()
}

/** The submit button is enabled once a number is entered, or while an existing card is edited. */
fun setButtonEnabled(button: Button, hasNumber: Boolean, editMode: Boolean) {
    button.isEnabled = hasNumber || editMode
}
