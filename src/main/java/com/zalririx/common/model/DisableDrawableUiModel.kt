/*
 * Drawable from a resource that is greyed out when disabled. It loads through DrawableResUiModel,
 * so a missing resource yields null, and only the disabled state is tinted with grayscale_060.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.zalririx.common.R

data class DisableDrawableUiModel(
    @DrawableRes private val resId: Int,
    private val isEnable: Boolean
) : DrawableUiModel {

    override fun resolveDrawable(context: Context): Drawable? {
        // mutate() keeps the tint from changing other drawables loaded from the same resource.
        return DrawableResUiModel(resId).resolveDrawable(context)?.mutate()?.also { drawable ->
            if (!isEnable) {
                DrawableCompat.setTint(
                    drawable,
                    ColorResUiModel(R.color.grayscale_060).resolveColor(context)
                )
            }
        }
    }
}
