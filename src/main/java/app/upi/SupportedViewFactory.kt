/*
 * Builds item views for the UPI screen: a UpiContinueButton view type gets a DefaultItemView.
 */
package app.upi

import itemviews.DefaultItemView
import viewfactory.ItemView
import viewfactory.ViewFactory
import viewfactory.ViewType
import android.content.Context

object SupportedViewFactory : ViewFactory {
    override fun createView(viewType: ViewType, context: Context): ItemView {
        // Any other view type throws IllegalArgumentException.
        return when (viewType) {
            is UpiContinueButton -> DefaultItemView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }
}
