/*
 * Binds each row through the base adapter, then keeps its view enabled and focusable but not
 * clickable; these flags are the last values applied on each bind.
 */
package journey

import app.list.adapter.ItemViewHolder
import app.list.adapter.ListItemAdapter

internal class DisabledRowViewAdapter : ListItemAdapter() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val rootView = holder.itemView
        rootView.isEnabled = true
        rootView.isFocusable = true
        rootView.isClickable = false
    }

}
