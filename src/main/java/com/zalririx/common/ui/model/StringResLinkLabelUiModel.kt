/*
 * Resolves link text by handing both string resources, the clickable span and linkColor to a new
 * LinkTextBuilder on each call.
 */
package com.zalririx.common.ui.model

import linktext.LinkTextBuilder
import android.content.Context
import android.text.style.ClickableSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalririx.common.ui.R

/**
 * LabelUiModel for a link inside a text.
 */
data class StringResLinkLabelUiModel(
    @StringRes private val textRes: Int,
    @StringRes private val linkTextRes: Int,
    private val clickableSpan: ClickableSpan,
    @ColorRes private val linkColor: Int = R.color.zalririx_red,
) : LabelUiModel {
    /**
     * The return type is inferred from build() and is not declared as CharSequence.
     */
    override fun resolveText(context: Context) =
        LinkTextBuilder(context).build(
            textRes,
            linkTextRes,
            clickableSpan,
            linkColor,
        )
}
