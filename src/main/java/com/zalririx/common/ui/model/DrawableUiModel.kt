package com.zalririx.common.ui.model

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * UiModel representing an image which is to be resolved during runtime.
 */
interface DrawableUiModel : UiModel {
    /**
     * May return null when there is nothing to draw or lookup fails.
     */
    fun resolveDrawable(context: Context): Drawable?
}
