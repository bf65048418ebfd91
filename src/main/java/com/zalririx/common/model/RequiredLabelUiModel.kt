/*
 * Wraps another label model and resolves its text first. Only when the flag is set does it append
 * a space and the indicator, then color the final character. With the flag clear, the wrapped text
 * is returned as is, with any spans it carries.
 */
package com.zalririx.common.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.zalririx.common.R
import com.zalririx.common.ui.model.LabelUiModel

/**
 * A [LabelUiModel] that appends a required indicator to the wrapped [label].
 *
 * When [isRequired] is set, the output is "<label> *" with the "*" rendered in [indicatorColor].
 */
data class RequiredLabelUiModel(
    private val label: LabelUiModel,
    private val isRequired: Boolean,
    @ColorRes private val indicatorColor: Int = R.color.primary
) : LabelUiModel {

    override fun resolveText(context: Context): CharSequence {
        val labelText = label.resolveText(context)

        if (isRequired) {
            // TextUtils.concat copies spans from any Spanned input, so styling on the wrapped
            // label carries into the new text.
            val text = TextUtils.concat(labelText, " ", REQUIRED_INDICATOR)

            return SpannableString(text).apply {
                // The span covers [length - 1, length), which is exactly the indicator because it
                // is one character; for "Name *" (length 6) it spans 5 to 6.
                setSpan(
                    ForegroundColorSpan(context.getColor(indicatorColor)),
                    text.length - 1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return labelText
    }

    companion object {
        const val REQUIRED_INDICATOR = "*"
    }
}
