/*
 * Wraps a string resource's text in a SpannableString that is underlined from start to end.
 */
package com.zalririx.common.ui.model

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes

data class UnderlinedLabelUiModel(
    @StringRes private val textRes: Int,
) : LabelUiModel {
    /**
     * getText keeps the resource's own styling, and the underline is added on top of it.
     */
    override fun resolveText(context: Context): CharSequence =
        SpannableString(context.getText(textRes)).apply {
            setSpan(
                UnderlineSpan(),
                0,
                length,
                0,
            )
        }
}
