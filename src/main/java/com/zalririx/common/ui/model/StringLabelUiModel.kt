/*
 * Label model backed by a plain, fixed string.
 */
package com.zalririx.common.ui.model

import android.content.Context

@java.lang.Deprecated
data class StringLabelUiModel(
    private val text: String,
) : LabelUiModel {
    /**
     * Context goes unused; the stored text is returned unchanged.
     */
    override fun resolveText(context: Context): CharSequence = text
}
