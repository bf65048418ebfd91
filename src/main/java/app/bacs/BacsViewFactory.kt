/*
 * Maps a Bacs payment step view type to a new view built with the given context; INPUT and
 * CONFIRMATION are supported, and any other type throws IllegalArgumentException.
 */
package app.bacs

import android.content.Context
import app.bacsview.BacsConfirmationView
import app.bacsview.BacsInputView
import app.ui.ItemView
import app.ui.ViewFactory
import app.ui.ViewType

object BacsViewFactory: ViewFactory {
    @Throws(IllegalArgumentException::class)
    override fun createView(viewType: ViewType, context: Context): ItemView =
        when (viewType) {
            BacsPaymentStep.INPUT -> BacsInputView(context)
            BacsPaymentStep.CONFIRMATION -> BacsConfirmationView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
}
