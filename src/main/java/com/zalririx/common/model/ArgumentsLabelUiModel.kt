/*
 * Label that formats a string resource with the given strings as positional arguments, e.g. "%1$s
 * of %2$s" with ["3","5"] gives "3 of 5".
 */
package com.zalririx.common.model

import android.content.Context
import androidx.annotation.StringRes

data class ArgumentsLabelUiModel(@StringRes val textRes: Int, val args: List<String>) : LabelUiModel {
    override fun resolveText(context: Context): CharSequence {
        return context.getString(textRes, *args.toTypedArray())
    }
}
