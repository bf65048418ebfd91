package app.list.adapter

import accessibility.ListItemAccessibilityMapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.ext.setAccessibilityInfoListener
import com.zalririx.common.list.model.ListItemAccessibilityData
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ui.focus2.FocusBackgroundListener

/** Adapter for our list of items.
 *
 *  This adapter should be used when we just need to render a plain list of items.
 *
 *  When accessibility info is requested for an item, a [ListItemAccessibilityMapper] turns the
 *  item into a [ListItemAccessibilityData], which is then used to fill the accessibility node.
 */
open class ListItemAdapter: ListAdapter<ListItemModel, ItemViewHolder>(ItemDiffCallback())
{
    /**
     * Assigned only in onCreateViewHolder, so accessibility info can be filled only after at least
     * one holder has been created. Each new holder replaces the mapper.
     */
    private lateinit var listItemModelAccessibility: ListItemAccessibilityMapper

    /** Fills the accessibility node of [view] with the data derived from [item]. */
    private fun bindAccessibility( item: ListItemModel, view: View, accessibilityNode: AccessibilityNodeInfoCompat )
    {
        val accessibilityData: ListItemAccessibilityData = listItemModelAccessibility.toAccessibilityData( item )

        // Clickability is set on the view itself; the remaining values go to the node.
        view.isClickable = accessibilityData.isClickable

        // A null class name or description leaves the node's current value untouched.
        accessibilityData.className?.also { accessibilityNode.setClassName( it ) }

        accessibilityData.contentDescription?.also { accessibilityNode.setContentDescription( it ) }

        accessibilityNode.setCheckable( accessibilityData.isCheckable )
        accessibilityNode.setEnabled( accessibilityData.isEnabled )
        accessibilityNode.setChecked( accessibilityData.isChecked )
    }

    /** Bind the [ListItemModel] at [position] to the given holder.
     *  At the same time configure a focus listener. The provided OnFocusChangeListener will
     *  set the background of the list item depending on the focus state of the view.
     *  The additional AccessibilityInfoListener fills the accessibility node with
     *  item specific data.
     */
    override fun onBindViewHolder( viewHolder: ItemViewHolder, position: Int )
    {
        val item = getItem( position )

        viewHolder.bind( item )

        val itemModel = getItem( position )
        val view = viewHolder.itemView
        val resources = viewHolder.itemView.resources
        val drawable = viewHolder.itemView.background

        // The listener is given the background the item view has at bind time.
        view.onFocusChangeListener = FocusBackgroundListener( resources, drawable )

        // The item is captured now; the node is filled later, only when accessibility info is
        // requested.
        view.setAccessibilityInfoListener { node -> bindAccessibility( itemModel, view, node )}
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly and items
     * sharing a layout share holders.
     */
    override fun getItemViewType( pos: Int ) = getItem( pos ).layoutId

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): ItemViewHolder
    {
        val res = parent.resources
        listItemModelAccessibility = ListItemAccessibilityMapper( res )
        return ItemViewHolder.create( parent, viewType )
    }
}
