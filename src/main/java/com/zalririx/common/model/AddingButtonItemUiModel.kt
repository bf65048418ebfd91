/*
 * Holds an adding button's icon and title resource ids with enabled and visible flags, and
 * resolves the icon to a drawable.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AddingButtonItemUiModel(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true
) {

    /**
     * Resolves through the given context, so the drawable follows that context's theme; the result
     * is nullable.
     */
    fun getIconDrawable(context: Context): Drawable? {
        return context.getDrawable(icon)
    }
}
