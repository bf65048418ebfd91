/*
 * Holds an adding button's icon, title, enabled flag and visibility, and keeps the icon as a
 * private resource id.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalririx.common.ui.model.Visibility

data class AddingButtonItemViewModel(
    @DrawableRes private val icon: Int,
    @StringRes val title: Int,
    val isEnabled: Boolean = true,
    val visibility: Visibility = Visibility.VISIBLE,
) {
    /**
     * Resolves the drawable again on each call, using the given context's resources and theme.
     */
    fun loadIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, icon)
}
