/*
 * Holds helpers for classic views. One sets a button's enabled state only when a value is given.
 * Others underline and colour the first case-insensitive match of a substring in a TextView.
 * findHighlightRange finds the range, underlineRange adds the underline, and highlightText adds
 * the colour and writes the result back.
 */
package app.legaldocument.viewmodel

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.zalririx.legaldocument.R

fun setButtonEnabled(button: AppCompatButton, isEnabled: Boolean?) {
    // A null argument leaves the button's current state untouched.
    isEnabled?.apply { button.isEnabled = this }
}

/**
 * For example, "Read the Terms" with "terms" gives 9 to 14. When there is no match the start is
 * -1, so callers must check it before using the range.
 */
fun findHighlightRange(originString: String, stringToHighlight: String): Pair<Int, Int> {
    val startIndex = originString.indexOf(stringToHighlight, 0, true)
    return startIndex to (startIndex + stringToHighlight.length).coerceAtMost(originString.length)
}

private fun underlineRange(text: String, startIndex: Int, endIndex: Int): SpannableString {
    val spannable = SpannableString(text)
    // -1 means no match, so the text is returned without spans.
    if (startIndex == -1) return spannable
    spannable.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun highlightText(view: TextView, stringToHighlight: String) {
    // Converting with toString drops any spans the view already had, so only the new highlight
    // remains.
    val text = view.text.toString()
    val (startIndex, endIndex) = findHighlightRange(
        originString = text,
        stringToHighlight = stringToHighlight
    )
    val spannable = underlineRange(text, startIndex, endIndex)
    val primaryColor = ContextCompat.getColor(view.context, R.color.primary)
    // The color span only applies when the text to highlight was found
    if (startIndex != -1) {
        spannable.setSpan(
            ForegroundColorSpan(primaryColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    view.text = spannable
}
