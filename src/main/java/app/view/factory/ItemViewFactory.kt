/*
 * Creates item views by view type: only ViewTypes.ITEM yields a BaseItemView, and any other type
 * throws IllegalArgumentException.
 */
package app.view.factory

import android.content.Context
import app.view.core.ItemView
import app.view.core.ViewFactory
import app.view.core.ViewType
import app.view.widget.BaseItemView

internal object ItemViewFactory : ViewFactory {
    override fun createView(viewType: ViewType, context: Context): ItemView {
        return when (viewType) {
            ViewTypes.ITEM -> BaseItemView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }
}
