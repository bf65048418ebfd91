/*
 * Resolves a string resource into a SpannableString colored over its full length by one of two
 * color resources, chosen by the enabled flag.
 */
package com.zalririx.common.ui.model

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalririx.common.ui.R

/**
 * Label UiModel for elements within navigation menus.
 *
 * Using coloring depending on enabled flag.
 */
data class MenuItemLabelUiModel(
    @StringRes private val textRes: Int,
    private val isEnabled: Boolean,
    @ColorRes private val enableColorRes: Int = R.color.grayscale_100,
    @ColorRes private val disableColorRes: Int = R.color.grayscale_060,
) : LabelUiModel {
    /**
     * getString drops any styling from the resource, so the color span is the only span on the
     * result.
     */
    override fun resolveText(context: Context): CharSequence {
        val spannable =
            SpannableString(context.getString(textRes)).apply {
                setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(
                            if (isEnabled) enableColorRes else disableColorRes,
                            context.theme,
                        ),
                    ),
                    0,
                    length,
                    0,
                )
            }
        return spannable
    }
}
