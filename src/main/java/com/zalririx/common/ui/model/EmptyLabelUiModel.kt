package com.zalririx.common.ui.model

import android.content.Context

/**
 * UiModel backed by without rendered text.
 */
object EmptyLabelUiModel : LabelUiModel {
    /**
     * Empty rather than null, keeping resolveText non-nullable for every caller.
     */
    override fun resolveText(context: Context): CharSequence = ""
}
