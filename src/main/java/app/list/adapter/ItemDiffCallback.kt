/*
 * Lets DiffUtil compare list items by delegating both identity and content checks to the old
 * model's diff helpers.
 */
package app.list.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback that compares [ListItemModel]s by their data.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<ListItemModel>()
{
    override fun areItemsTheSame( oldItem: ListItemModel, newItem: ListItemModel ): Boolean =
        oldItem.isItemSame( newItem )

    /**
     * DiffUtil asks this only for pairs already reported as the same item.
     */
    override fun areContentsTheSame( oldItem: ListItemModel, newItem: ListItemModel ): Boolean =
        oldItem.isContentSame( newItem )
}
