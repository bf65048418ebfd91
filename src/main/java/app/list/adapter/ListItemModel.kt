package app.list.adapter

import com.zalririx.common.ui.model.UiModel

/**
 * This is the model a [ListItemAdapter] can display in a [RecyclerView].
 *
 * It is just a view model with 2 additional values:
 * 1. The concrete data to show.
 * 2. The layout resource that should be used to show the data.
 *
 * @param data reference to the data source.
 * @param layoutId the layout id to inflate this [data].
 * @param itemClickListener the listener which will receive the `data` when the item is clicked.
 */
open class ListItemModel(
    val data: Any,
    val layoutId: Int,
    var itemClickListener: (( Any )-> Unit)? = null
) : UiModel
{
    // Only data equality counts; layoutId and the click listener are ignored, so data needs a
    // meaningful equals.
    private fun isSameData( other: Any? ): Boolean = other is ListItemModel && data == other.data

    /** Diff-helper. */
    open fun isItemSame( newItem: Any ): Boolean = isSameData( newItem )

    /** Diff-helper. */
    open fun isContentSame( newItem: Any ): Boolean = isSameData( newItem )
}
