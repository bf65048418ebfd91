/*
 * Contract for anything that can produce a drawable from a context, possibly null.
 */
package com.zalririx.common.model

import android.content.Context
import android.graphics.drawable.Drawable

interface DrawableUiModel : UiModel {
    fun resolveDrawable(context: Context): Drawable?
}
