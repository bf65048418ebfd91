/*
 * Contract for text that is resolved from a context when shown.
 */
package com.zalririx.common.model

import android.content.Context

interface LabelUiModel : UiModel {
    fun resolveText(context: Context): CharSequence
}
