/*
 * Holds display state for a toggle row: title, optional subtitle, checked and enabled flags.
 */
package com.zalririx.common.list.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class LabelSubtitleToggleItemUiModel(
    val title: LabelUiModel,
    val subtitle: LabelUiModel?,
    val isChecked: Boolean,
    val isEnabled: Boolean
) : UiModel
