/*
 * Action holding a label; it is shown unless another visibility is passed.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.Visibility

data class ButtonActionUiModel(
    override val text: LabelUiModel,
    override val visibility: Visibility = Visibility.VISIBLE
) : ActionUiModel
