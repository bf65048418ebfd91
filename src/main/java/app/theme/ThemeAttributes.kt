/*
 * Reads colour attributes from a Context's theme and exposes colorPrimary as a Context extension.
 */
package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

import com.adyen.checkout.ui.core.R

object ThemeAttributes {

    private fun Context.resolveColorAttribute(@AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        return obtainStyledAttributes(typedValue.data, intArrayOf(attr)).run {
            // Falls back to 0 if no colour resolves, and the array is recycled before returning.
            val color = getColor(0, 0)
            recycle()
            return@run color
        }
    }

    fun Context.getPrimaryColor() = resolveColorAttribute(R.attr.colorPrimary)
}
