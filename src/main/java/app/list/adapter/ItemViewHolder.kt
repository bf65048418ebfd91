/*
 * Inflates an item layout through data binding and binds a list model to it, routing row clicks to
 * the model's optional listener.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class ItemViewHolder( private val binder: ItemBinding )
    :
    RecyclerView.ViewHolder( binder.root )
{
    fun bind( model: ListItemModel )
    {
        // The check also assigns the data; on false the row keeps whatever it showed before and
        // only a warning is logged.
        if ( binder.hasVariable( model.data ) )
        {
            // A model without a listener disables the row, yet a click handler is still set and
            // does nothing then.
            binder.root.isEnabled = model.itemClickListener != null
            binder.root.setOnClickListener( { view -> handleClick( model, view ) } )
            // Runs the binding at once so the recycled row shows the new data before it is
            // measured and drawn.
            binder.executePendingBindings()
        }
        else
        {
            Timber.w( missingVariableMessage( binder.binding ) )
        }
    }

    private fun handleClick( model: ListItemModel, view: View )
    {
        model.itemClickListener?.invoke( model.data )
    }

    private fun missingVariableMessage( binding: ViewDataBinding ): String
    {
        return "Variable 'model' not declared in layout '${binding::class.simpleName}'"
    }

    companion object
    {
        fun create( parent: ViewGroup, layoutId: Int ): ItemViewHolder
        {
            val inflater = LayoutInflater.from( parent.context )
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>( inflater, layoutId, parent, false )

            return ItemViewHolder( ItemBinding( binding ) )
        }
    }
}
