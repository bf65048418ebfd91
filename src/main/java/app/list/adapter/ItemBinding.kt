/*
 * Wraps a data binding so a view holder can set the layout's model variable and flush pending
 * bindings.
 */
package app.list.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.zalririx.common.BR

class ItemBinding( val binding: ViewDataBinding )
{
    val root: View = binding.root

    /**
     * Assigns data to the layout's model variable as a side effect; false means the layout
     * declares no such variable.
     */
    fun hasVariable( data: Any ): Boolean = binding.setVariable( BR.model, data )

    fun executePendingBindings()
    {
        binding.executePendingBindings()
    }
}
