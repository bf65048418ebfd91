/*
 * Turns a color resource id into a color int through the given context's getColor.
 */
package com.zalririx.common.model

import android.content.Context
import androidx.annotation.ColorRes

data class ColorResUiModel(@ColorRes private val colorResId: Int) : ColorUiModel {

    override fun resolveColor(context: Context): Int {
        return context.getColor(colorResId)
    }

}
