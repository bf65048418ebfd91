/*
 * Label that formats a string resource whose arguments are themselves string resources.
 */
package com.zalririx.common.model

import android.content.Context
import androidx.annotation.StringRes

data class ArgumentsResLabelUiModel(@StringRes val textRes: Int, val args: List<Int>) : LabelUiModel {
    override fun resolveText(context: Context): CharSequence {
        // Each argument id is first resolved to its text, in list order.
        return context.getString(textRes, *args.map { context.getString(it) }.toTypedArray())
    }
}
