/*
 * Turns a string resource into spannable text whose first match of a second string resource is
 * both clickable and tinted. Both strings and the colour are read through the context given at
 * construction, so they follow that context's locale and theme.
 */
package linktext

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Builds a text in which the first occurrence of a link text carries a clickable span and a colour.
 */
class LinkTextBuilder(private val context: Context) {

    fun build(
        @StringRes textRes: Int,
        @StringRes linkTextRes: Int,
        clickableSpan: ClickableSpan,
        @ColorRes linkColor: Int,
    ): CharSequence {
        val text = context.getString(textRes)
        val linkText = context.getString(linkTextRes)
        val spannable = SpannableString(text)
        val start = text.indexOf(linkText)
        // No match or an empty link text returns the plain text with no spans at all.
        if (start == -1 || linkText.isEmpty()) return spannable
        // For text "Read the terms" and link text "terms", start is 9 and end is 14, so exactly
        // those five characters are spanned.
        val end = start + linkText.length
        // Exclusive at both ends, so the span does not grow over text later inserted at its edges.
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, linkColor)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }
}
