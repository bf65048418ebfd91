/*
 * Menu label coloured by its enabled state. The string resource is wrapped in a SpannableString
 * with one foreground colour span over the whole text. An enabled item uses enableColorRes and a
 * disabled one uses disableColorRes, and both can be overridden.
 */
package com.zalririx.common.model

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalririx.common.R

data class MenuItemLabelUiModel(
    @StringRes val textRes: Int,
    val isEnabled: Boolean,
    @ColorRes private val enableColorRes: Int = R.color.grayscale_100,
    @ColorRes private val disableColorRes: Int = R.color.grayscale_060
) : LabelUiModel {

    override fun resolveText(context: Context): CharSequence {
        @ColorRes val colorRes = if (isEnabled) enableColorRes else disableColorRes
        val color = context.resources.getColor(colorRes, context.theme)
        return SpannableString(context.getString(textRes)).apply {
            // The span runs from 0 to the text length with no flags, so an empty string gets an
            // empty span.
            setSpan(ForegroundColorSpan(color), 0, this.length, 0)
        }
    }
}
