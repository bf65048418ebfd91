/*
 * Label model that always resolves to empty text.
 */
package com.zalririx.common.model

import android.content.Context

object EmptyLabelUiModel : LabelUiModel {
    override fun resolveText(context: Context): CharSequence = ""
}
