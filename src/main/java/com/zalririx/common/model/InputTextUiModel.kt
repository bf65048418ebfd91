/*
 * Plain state for a text input: hint, input type, enabled flag and error label.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class InputTextUiModel(
    val hint: LabelUiModel,
    val inputType: Int,
    val isEnabled: Boolean,
    val error: LabelUiModel,
) : UiModel
