/*
 * Builds a field label from another LabelUiModel, appending a space and an asterisk tinted with
 * indicatorColor when the field is required.
 */
package com.zalririx.common.ui.model

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import com.zalririx.common.ui.R

/**
 * LabelUiModel style designed for input fields.
 *
 * Having some base label and an optional [REQUIRED_INDICATOR] indicating the field is mandatory.
 */
data class InputLabelUiModel(
    private val label: LabelUiModel,
    private val isRequired: Boolean,
    @ColorRes private val indicatorColor: Int = R.color.primary,
) : LabelUiModel {
    override fun resolveText(context: Context): CharSequence {
        val fullLabel = label.resolveText(context)
        return if (isRequired) {
            // TextUtils.concat keeps any spans of the base label, so "Name" becomes a styled "Name
            // *" of length 6.
            val labelWithAdditions = TextUtils.concat(fullLabel, " ", REQUIRED_INDICATOR)
            val span =
                SpannableString(labelWithAdditions).apply {
                    // The span covers only the last character; for "Name *" that is indices 5 to
                    // 6. This relies on REQUIRED_INDICATOR being one character long.
                    setSpan(
                        ForegroundColorSpan(context.getColor(indicatorColor)),
                        labelWithAdditions.length - 1,
                        labelWithAdditions.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            span
        } else {
            // When the field is not required, the base text is returned unchanged.
            fullLabel
        }
    }

    companion object {
        const val REQUIRED_INDICATOR = "*"
    }
}
