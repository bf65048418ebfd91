/*
 * Holds the observable state of one checkbox row: its name, subtitle, checked state, subtitle
 * visibility, enabled flag and bound item. bind refills all of it, so one instance can be reused
 * as the row shows different items, and notifySelected forwards selection changes to the
 * onSelected listener.
 */
package app.obnomex

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class JalteToViewModel : ViewModel() {
    var item: Any? = null
        private set

    var onSelected: ((Boolean) -> Unit)? = null

    fun notifySelected(selected: Boolean) {
        onSelected?.invoke(selected)
    }

    val name = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val selected = ObservableBoolean(false)
    val subtitleVisibility = ObservableInt(View.GONE)
    var enabled = ObservableBoolean(false)
        private set

    fun bind(
        string: String,
        subtitle: String?,
        selected: Boolean,
        item: Any?,
        selectable: Boolean,
        enabled: Boolean,
    ) {
        this.name.set(string)
        this.subtitle.set(subtitle)
        this.selected.set(selected)
        // Shows the subtitle only for an enabled, selected row with non-blank text; an enabled,
        // selected row with subtitle " " stays GONE.
        this.subtitleVisibility.set(
            if (enabled && selected && !subtitle.isNullOrBlank()) View.VISIBLE else View.GONE
        )
        this.item = item
        this.enabled.set(!selectable)
    }
}
