package com.zalririx.common.ui.model

import android.content.Context

/**
 * UiModel representing a text which is to be resolved during runtime.
 */
interface LabelUiModel : UiModel {
    /**
     * Text is looked up from the given Context at render time and is never null.
     */
    fun resolveText(context: Context): CharSequence
}
