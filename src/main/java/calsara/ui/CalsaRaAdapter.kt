package calsara.ui

import app.list.adapter.ItemViewHolder
import app.list.adapter.ListItemAdapter

internal class CalsaRaAdapter : ListItemAdapter() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Applied after super.bindItem so these flags override whatever the base binding set.
        super.onBindViewHolder(holder, position)
        // Keep the bound item's root view enabled and focusable.
        holder.itemView.isEnabled = true
        holder.itemView.isFocusable = true
    }
}
