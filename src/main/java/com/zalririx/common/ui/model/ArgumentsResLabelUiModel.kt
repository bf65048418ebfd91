/*
 * Label whose format arguments are themselves string resource ids, not literal text.
 */
package com.zalririx.common.ui.model

import android.content.Context
import androidx.annotation.StringRes

data class ArgumentsResLabelUiModel(
    @StringRes var textRes: Int,
    var args: List<Int>,
) : LabelUiModel {
    /**
     * Each id in args is resolved with getString first, then those strings fill the placeholders
     * of textRes in list order.
     */
    override fun resolveText(
        context: Context
    ): CharSequence = context.getString(
        textRes,
        *args.map { context.getString(it) }.toTypedArray()
    )
}
