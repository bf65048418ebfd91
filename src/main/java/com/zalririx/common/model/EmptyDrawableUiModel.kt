/*
 * Drawable model that always resolves to null, meaning no image.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable

object EmptyDrawableUiModel : DrawableUiModel {
    override fun resolveDrawable(context: Context): Drawable? = null
}
