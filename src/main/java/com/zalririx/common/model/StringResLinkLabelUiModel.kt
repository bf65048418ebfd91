/*
 * Builds a label in which one substring of a string resource is both clickable and colored. The
 * full text and the link text each come from their own resource, and StringRangeFinder locates the
 * link inside the full text. Both spans cover that same range. When no match is found, the plain
 * string is returned with no spans.
 */
package com.zalririx.common.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalririx.common.R
import textsearch.StringRangeFinder
import textrange.StringRange

data class StringResLinkLabelUiModel(
    @StringRes private val textRes: Int,
    @StringRes private val linkTextRes: Int,
    private val clickableSpan: ClickableSpan,
    @ColorRes private val linkColor: Int = R.color.zalririx_red
) : LabelUiModel {

    override fun resolveText(context: Context): CharSequence {
        val text = context.getString(textRes)
        val linkText = context.getString(linkTextRes)
        val linkIndex: StringRange? = StringRangeFinder.find(text, linkText)

        if (linkIndex == null) {
            return text
        }

        // The spans go on this second lookup of the same resource, using indices found in the
        // first.
        val string = context.getString(textRes)

        return SpannableString.valueOf(string).apply {
            setSpan(clickableSpan, linkIndex.start(), linkIndex.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(context.getColor(linkColor)),
                linkIndex.start(),
                linkIndex.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

}
