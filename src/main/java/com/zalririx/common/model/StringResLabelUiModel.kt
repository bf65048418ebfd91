/*
 * Resolves a label as the plain string looked up from one string resource.
 */
package com.zalririx.common.model

import android.content.Context
import androidx.annotation.StringRes

data class StringResLabelUiModel(@StringRes val textRes: Int) : LabelUiModel {

    override fun resolveText(context: Context): CharSequence {
        return context.getString(textRes)
    }

}
