/*
 * Loads a drawable resource with the context's theme and turns any failure into null.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber

data class DrawableResUiModel(@DrawableRes val resId: Int) : DrawableUiModel {

    override fun resolveDrawable(context: Context): Drawable? = try {
        ResourcesCompat.getDrawable(context.resources, resId, context.theme)
    } catch (e: Exception) {
        Timber.d(e, "DrawableResUiModel: Resource $resId not found!")
        null
    }

}
