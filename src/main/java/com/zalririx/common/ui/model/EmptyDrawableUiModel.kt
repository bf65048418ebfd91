package com.zalririx.common.ui.model

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * UiModel backed by without rendered drawable.
 */
object EmptyDrawableUiModel : DrawableUiModel {
    /**
     * Always null, so callers render nothing, as for a failed lookup.
     */
    override fun resolveDrawable(context: Context): Drawable? = null
}
