package pass.selection

import app.list.adapter.ItemViewHolder
import app.list.adapter.ListItemAdapter

class ItemEnabledAdapter : ListItemAdapter() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This runs after the base binding, so the item view is enabled and focusable on every
        // bind.
        holder.itemView.also {
            it.isEnabled = true
            it.isFocusable = true
        }
    }
}
