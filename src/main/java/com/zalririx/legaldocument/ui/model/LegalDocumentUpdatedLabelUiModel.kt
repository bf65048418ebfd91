/*
 * Turns a string resource into display text in which the link marked with the data protection href
 * is swapped for a caller-supplied clickable span, so a tap runs app code instead of opening a
 * URL.
 */
package com.zalririx.legaldocument.ui.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan

import com.zalririx.common.ui.model.UiModel

data class LegalDocumentUpdatedLabelUiModel(
    private val textRes: Int,
    private val clickableSpan: ClickableSpan,
) : UiModel {
    // Replaces the data protection URL span in the text with the clickable span
    fun buildLinkedText(context: Context): CharSequence =
        SpannableString.valueOf(context.getText(textRes)).also { spanableText ->
            spanableText.getSpans(
                0,
                spanableText.length,
                URLSpan::class.java,
            ).forEach { urlSpan ->
                if (urlSpan.url == HREF_DATA_PROTECTION) {
                    val spanStart = spanableText.getSpanStart(urlSpan)
                    val spanEnd = spanableText.getSpanEnd(urlSpan)
                    // Exclusive-exclusive flags keep the span from growing when text is inserted
                    // at either edge.
                    val spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    // Start and end are read first because a span's position cannot be queried
                    // once it is removed.
                    spanableText.removeSpan(urlSpan)
                    spanableText.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
                }
            }
        }

    companion object {
        /**
         * Only URL spans whose url equals this exact value are replaced; other links keep their
         * URLSpan.
         */
        private const val HREF_DATA_PROTECTION = "data-protection-declaration"
    }
}
