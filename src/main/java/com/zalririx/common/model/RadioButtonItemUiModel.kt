/*
 * One radio option: a title, an optional subtitle string resource, a checked state, and an enabled
 * flag that defaults to true.
 */
package com.zalririx.common.model

import androidx.annotation.StringRes
import com.zalririx.common.ui.model.UiModel

data class RadioButtonItemUiModel(
    val title: String,
    @StringRes
    val subTitle: Int?,
    val isChecked: Boolean,
    val enabled: Boolean = true
) : UiModel
