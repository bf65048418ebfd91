/*
 * Maps a view type to its view: only Component.PAY_BY_BANK yields a PayByBankView, and any other
 * type throws IllegalArgumentException.
 */
package app.paybybank

import android.content.Context
import paybybankui.PayByBankView
import ui.ItemView
import ui.ViewFactory
import ui.ViewType

object PayByBankViewFactory : ViewFactory {

    override fun createView(viewType: ViewType, context: Context): ItemView =
        when (viewType) {
            Component.PAY_BY_BANK -> PayByBankView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
}
