/*
 * Loads a drawable resource via DrawableResUiModel and tints it with enabledColor when enabled, or
 * with grayscale_060 when disabled.
 */
package com.zalririx.common.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.zalririx.common.ui.R

/**
 * UiModel indicating image with different colouring depending on enabled flag.
 */
data class DisableDrawableUiModel(
    @DrawableRes private val resId: Int,
    private val isEnabled: Boolean,
    @ColorRes private val enabledColor: Int,
) : DrawableUiModel {
    /**
     * mutate() stops the tint from reaching other drawables that share this resource's state; a
     * null load skips tinting and returns null.
     */
    override fun resolveDrawable(context: Context): Drawable? = DrawableResUiModel(resId).resolveDrawable(context)?.mutate()?.apply {
        if (isEnabled) {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, enabledColor))
        } else {
            // enabledColor is ignored on this branch.
            DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.grayscale_060))
        }
    }
}
