package com.zalririx.common.ui.model

import android.content.Context
import androidx.annotation.StringRes

/**
 * Default label UIModel pointing on a String Resource
 */
data class StringResLabelUiModel(@StringRes val textRes: Int) : LabelUiModel {
    /**
     * getString returns plain text; styling in the resource is dropped.
     */
    override fun resolveText(context: Context): CharSequence = context.getString(textRes)
}
