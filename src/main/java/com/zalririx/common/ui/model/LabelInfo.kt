package com.zalririx.common.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface LabelInfo {
    fun getLabelText(): CharSequence

    @ColorRes
    fun getLabelColor(): Int

    fun isRequired(): Boolean

    /**
     * May return null, so callers must handle a label without an icon.
     */
    @DrawableRes
    fun getIconRes(): Int?

    fun getContentDescription(): CharSequence
}
