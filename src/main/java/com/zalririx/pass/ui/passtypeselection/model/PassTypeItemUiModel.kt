/*
 * Holds a pass type with a label given as a string resource id or literal text, defaulting to null
 * and empty.
 */
package com.zalririx.pass.ui.passtypeselection.model

import androidx.annotation.StringRes
import com.zalririx.pass.ui.model.PassTypeUiModel

internal data class PassTypeItemUiModel(
    val passType: PassTypeUiModel,
    @StringRes val labelRes: Int? = null,
    val label: String = "",
    )
