/*
 * Resolves a string resource with getText, keeping any styling it holds, and underlines the whole
 * result.
 */
package com.zalririx.common.model

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes

data class UnderlinedLabelUiModel(@StringRes private val textRes: Int) : LabelUiModel {

    override fun resolveText(context: Context): CharSequence {
        return SpannableString(context.getText(textRes))
            .apply {
                // The span runs from 0 to the full length, so every character is underlined.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
    }

}
