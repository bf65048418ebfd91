/*
 * Label built from a string resource format filled with plain string arguments.
 */
package com.zalririx.common.ui.model

import android.content.Context
import androidx.annotation.StringRes

data class ArgumentsLabelUiModel(
    @StringRes val textRes: Int,
    val args: List<String>
) : LabelUiModel {
    /**
     * Spreads args as varargs into getString, so a resource "%1$s items" with args ["3"] resolves
     * to "3 items".
     */
    override fun resolveText(
        context: Context
    ): CharSequence = context.getString(textRes, *args.toTypedArray())
}
