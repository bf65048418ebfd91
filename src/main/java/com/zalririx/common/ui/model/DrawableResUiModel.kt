/*
 * Loads a drawable resource with the context's theme, logging and returning null instead of
 * throwing when the load fails.
 */
package com.zalririx.common.ui.model

import timber.log.Timber
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * UiModel backed by a drawable resource id.
 */
data class DrawableResUiModel(@DrawableRes private val resId: Int) : DrawableUiModel {
    override fun resolveDrawable(context: Context) =
        try {
            ResourcesCompat.getDrawable(context.resources, resId, context.theme)
        } catch (e: Exception) {
            // Any exception ends here, not only a missing id.
            Timber.e(e, "DrawableResUiModel: Resource $resId not found!")
            null
        }
}
