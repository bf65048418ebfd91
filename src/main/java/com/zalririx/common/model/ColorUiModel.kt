/*
 * Contract for models that can produce a color int only once a Context is supplied.
 */
package com.zalririx.common.model

import android.content.Context
import com.zalririx.common.ui.model.UiModel

interface ColorUiModel : UiModel {
    fun resolveColor(context: Context): Int
}
